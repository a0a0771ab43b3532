/*
 * Adapter for a grid of files returned by a search, with one cell per file showing only its title.
 * It reads the caller's list directly, so the caller must call notifyDataSetChanged after changing
 * that list.
 */
package com.ixvaria.ebangunion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.FileList;

import java.util.LinkedList;

/**
 * Backs the grid of manufacturer files found by a search; one cell per file with its title.
 */
public class GridSearchAdapter extends BaseAdapter {

    private Context context;
    private LinkedList<FileList> list;

    public GridSearchAdapter(Context context, LinkedList<FileList> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Has no null check, so the caller must pass a list, which may be empty.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // A new cell is inflated and its text view looked up once; later binds reuse the Holder
        // kept in the view's tag.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.gridview_searchitem, viewGroup, false);
            holder = new Holder();
            holder.ui_text_item = (TextView) view.findViewById(R.id.ui_text_item);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // The title is set on every bind, so a recycled cell never keeps another file's text.
        holder.ui_text_item.setText(list.get(position).getFileTitle());
        return view;
    }

    class Holder {
        private TextView ui_text_item;
    }

}
