/*
 * Adapter for a work-order list, with one row per OrdersInfo showing its order number, customer
 * name and product type. Rows are bound straight from the caller's list, and getItemId returns the
 * position, so a row's position and id both index that same list.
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
import com.ixvaria.ebangunion.model.OrdersInfo;

import java.util.LinkedList;

/**
 * Backs the work-order list; one row per order with its number, customer and product type.
 */
public class ListViewWaitShowAdapter extends BaseAdapter {

    private LinkedList<OrdersInfo> list;
    private ApplicationUtils utils;
    private Context context;

    public ListViewWaitShowAdapter(LinkedList<OrdersInfo> list, ApplicationUtils utils,
                                   Context context) {
        super();
        this.list = list;
        this.utils = utils;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Has no null check, so the caller must pass a list, which may be empty.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the OrdersInfo at that position as an Object, which callers cast back.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // TabShowFragment indexes its list with the smaller of position and this id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder = null;
        if (view == null) {
            // A new row is inflated and its three text views looked up once; later binds reuse the
            // Holder kept in the tag.
            view = LayoutInflater.from(this.context).inflate(R.layout.listview_waithandle_item, viewGroup, false);
            holder = new Holder();
            holder.orderId = (TextView) view.findViewById(R.id.orderId);
            holder.username = (TextView) view.findViewById(R.id.username);
            holder.user_category = (TextView) view.findViewById(R.id.user_category);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // All three fields are set on every bind, so a recycled row never keeps another order's
        // text.
        OrdersInfo entity = list.get(position);
        holder.orderId.setText(entity.getOrderId());
        holder.username.setText(entity.getCustomerName());
        holder.user_category.setText(entity.getProductType());
        return view;
    }

    class Holder {
        private TextView orderId;
        private TextView username;
        private TextView user_category;
    }

}
