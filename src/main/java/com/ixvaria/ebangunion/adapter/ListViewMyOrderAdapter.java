/*
 * Adapter for the user's own order list, with one row per MyOrderList entry showing its order
 * number and product type. It keeps a reference to the caller's list and binds rows straight from
 * it, so changes to that list show after notifyDataSetChanged.
 */
package com.ixvaria.ebangunion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.francis.utils.ApplicationUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.MyOrderList;

import java.util.LinkedList;

/**
 * Backs the list of my orders; one row per order with its number and product type.
 */
public class ListViewMyOrderAdapter extends BaseAdapter {

    private ApplicationUtils utils;
    private Context context;
    private LinkedList<MyOrderList> list;

    public ListViewMyOrderAdapter(ApplicationUtils utils, Context context,
                                  LinkedList<MyOrderList> list) {
        super();
        this.utils = utils;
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
        // Rows are inflated and looked up only when the list view has no recycled row to hand
        // back.
        if (view == null) {
            // Inflating with the parent and false gives the row the parent's layout params without
            // adding it to the parent, which an AdapterView does not allow.
            view = LayoutInflater.from(this.context).inflate(R.layout.listview_myorder_item, viewGroup, false);
            holder = new Holder();
            holder.orderId = (TextView) view.findViewById(R.id.orderId);
            holder.user_devices = (TextView) view.findViewById(R.id.user_devices);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        MyOrderList entity = list.get(position);
        // Both text views are overwritten on every bind, so a recycled row keeps no text from its
        // previous position.
        holder.orderId.setText(entity.getOrderId());
        holder.user_devices.setText(entity.getProductType());
        return view;
    }

    class Holder {
        private TextView orderId;
        private TextView user_devices;
    }

}
