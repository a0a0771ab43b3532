package com.ixvaria.ebangunion.adapter;

import android.content.Context;

import com.ixvaria.ebangunion.model.PartsList;

import java.util.LinkedList;

/**
 * Backs a spinner or list with one PartsList per row, shown by its getParts_name().
 */
public class PartsListAdapter extends NameListAdapter<PartsList> {

    public PartsListAdapter(Context context, LinkedList<PartsList> list) {
        super(context, list);
    }

    @Override
    protected String getName(PartsList item) {
        return item.getParts_name();
    }

}
