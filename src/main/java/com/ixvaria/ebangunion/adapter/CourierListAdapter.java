package com.ixvaria.ebangunion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.CourierList;

import java.util.LinkedList;

/**
 * Backs a spinner with one CourierList per row, shown by its getCourier_company_name().
 */
public class CourierListAdapter extends BaseAdapter {

    private Context context;
    private LinkedList<CourierList> list;

    public CourierListAdapter(Context context, LinkedList<CourierList> list) {
        super();
        this.context = context;
        this.list = list;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_newitem, parent, false);
            holder = new Holder();
            holder.ui_text_item = (TextView) convertView.findViewById(R.id.ui_text_item);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.ui_text_item.setText(list.get(position).getCourier_company_name());
        return convertView;
    }

    class Holder {
        private TextView ui_text_item;
    }

}
