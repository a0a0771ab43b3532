package com.ixvaria.ebangunion.adapter;

import android.content.Context;

import com.ixvaria.ebangunion.model.ReasonList;

import java.util.LinkedList;

/**
 * Backs a spinner with one ReasonList per row, shown by its getReason_name().
 */
public class ReasonListAdapter extends NameListAdapter<ReasonList> {

    public ReasonListAdapter(Context context, LinkedList<ReasonList> list) {
        super(context, list);
    }

    @Override
    protected String getName(ReasonList item) {
        return item.getReason_name();
    }

}
