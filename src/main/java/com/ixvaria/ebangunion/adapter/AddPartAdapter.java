package com.ixvaria.ebangunion.adapter;

import android.content.Context;

import com.ixvaria.ebangunion.model.PartsList;

import java.util.LinkedList;

/**
 * The parts list of the parts screen: the same rows as PartsListAdapter.
 */
public class AddPartAdapter extends PartsListAdapter {

    public AddPartAdapter(Context context, LinkedList<PartsList> list) {
        super(context, list);
    }

}
