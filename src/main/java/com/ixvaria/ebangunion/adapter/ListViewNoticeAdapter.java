/*
 * Adapter for the notice list, with one row per notice showing its content and time, read from the
 * caller's list in order. Its constructor takes the list before the context, the reverse of the
 * other adapters here.
 */
package com.ixvaria.ebangunion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvaria.ebangunion.model.NoticeList;
import com.ixvaria.ebangunion.R;

import java.util.LinkedList;

/**
 * Backs the notice list; one row per notice with its content and time.
 */
public class ListViewNoticeAdapter extends BaseAdapter {

    private LinkedList<NoticeList> list;
    private Context context;

    public ListViewNoticeAdapter(LinkedList<NoticeList> list, Context context) {
        super();
        this.list = list;
        this.context = context;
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
        if (view == null) {
            // Inflating with the parent and false applies the parent's layout params without
            // attaching the row, which an AdapterView does not allow.
            view = LayoutInflater.from(this.context).inflate(R.layout.listview_notice_item, viewGroup, false);
            holder = new Holder();
            holder.notice_content = (TextView) view.findViewById(R.id.notice_content);
            holder.notice_time = (TextView) view.findViewById(R.id.notice_time);
            view.setTag(holder);
        } else {
            // A recycled row reuses the Holder saved in its tag, avoiding another view lookup.
            holder = (Holder) view.getTag();
        }
        NoticeList entity = list.get(position);
        holder.notice_content.setText(entity.getNotice_content());
        // The time is shown exactly as the model returns it, with no formatting here.
        holder.notice_time.setText(entity.getNotice_time());
        return view;
    }

    class Holder {
        private TextView notice_content;
        private TextView notice_time;
    }

}
