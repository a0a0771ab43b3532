package com.ixvaria.ebangunion.adapter;

import android.content.Context;

import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.ServiceArea;

import java.util.LinkedList;

/**
 * Backs the engineer's service areas; one row per area: province, city and area name.
 */
public class ServiceAreaAdapter extends NameListAdapter<ServiceArea> {

    public ServiceAreaAdapter(Context context, LinkedList<ServiceArea> list) {
        super(context, list, R.layout.listview_serviceareas_item, R.id.service_txt);
    }

    @Override
    protected String getName(ServiceArea entity) {
        return entity.getProvinceName() + " " + entity.getCityName() + " " + entity.getAreaName();
    }
}
