package com.ixvaria.ebangunion.adapter;

import android.content.Context;

import com.ixvaria.ebangunion.model.CourierList;

import java.util.LinkedList;

/**
 * Backs a spinner with one CourierList per row, shown by its getCourier_company_name().
 */
public class CourierListAdapter extends NameListAdapter<CourierList> {

    public CourierListAdapter(Context context, LinkedList<CourierList> list) {
        super(context, list);
    }

    @Override
    protected String getName(CourierList item) {
        return item.getCourier_company_name();
    }

}
