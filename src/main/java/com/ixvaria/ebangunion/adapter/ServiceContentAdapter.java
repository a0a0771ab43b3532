package com.ixvaria.ebangunion.adapter;

import android.content.Context;

import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.BusinessScopes;

import java.util.LinkedList;

/**
 * Backs the engineer's business scopes; one row per scope: product category and product type.
 * Uses the same row layout as ServiceAreaAdapter.
 */
public class ServiceContentAdapter extends NameListAdapter<BusinessScopes> {

    public ServiceContentAdapter(Context context, LinkedList<BusinessScopes> list) {
        super(context, list, R.layout.listview_serviceareas_item, R.id.service_txt);
    }

    @Override
    protected String getName(BusinessScopes entity) {
        return entity.getLargeScaleProductName() + " " + entity.getProductTypeName();
    }
}
