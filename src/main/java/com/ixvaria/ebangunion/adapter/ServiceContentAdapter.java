package com.ixvaria.ebangunion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.BusinessScopes;

import java.util.LinkedList;

/**
 * Backs the engineer's business scopes; one row per scope: product category and product type.
 * Uses the same row layout as ServiceAreaAdapter.
 */
public class ServiceContentAdapter extends BaseAdapter {

    private Context context;
    private LinkedList<BusinessScopes> list;

    public ServiceContentAdapter(Context context, LinkedList<BusinessScopes> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int id) {
        return list.get(id);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int id, View view, ViewGroup viewGroup) {
        Holder holder = null;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.listview_serviceareas_item, viewGroup, false);
            holder = new Holder();
            holder.service_txt = (TextView) view.findViewById(R.id.service_txt);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        BusinessScopes entity = list.get(id);
        holder.service_txt.setText(entity.getLargeScaleProductName() + " "
                + entity.getProductTypeName());
        return view;
    }

    class Holder {
        private TextView service_txt;
    }

}
