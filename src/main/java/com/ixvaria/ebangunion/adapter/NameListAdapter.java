package com.ixvaria.ebangunion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvaria.ebangunion.R;

import java.util.LinkedList;

/**
 * Backs a spinner or list with one row per item, shown by its name (spinner_newitem, or the row
 * layout and text view given). It keeps the caller's list and no per-spinner state, so several
 * spinners can share one instance.
 */
public abstract class NameListAdapter<T> extends BaseAdapter {

    private Context context;
    private LinkedList<T> list;
    private final int layout, text;

    public NameListAdapter(Context context, LinkedList<T> list) {
        this(context, list, R.layout.spinner_newitem, R.id.ui_text_item);
    }

    protected NameListAdapter(Context context, LinkedList<T> list, int layout, int text) {
        super();
        this.context = context;
        this.list = list;
        this.layout = layout;
        this.text = text;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
            holder = new Holder();
            holder.ui_text_item = (TextView) convertView.findViewById(text);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.ui_text_item.setText(getName(list.get(position)));
        return convertView;
    }

    /** The text a row shows for the item. */
    protected abstract String getName(T item);

    class Holder {
        private TextView ui_text_item;
    }

}
