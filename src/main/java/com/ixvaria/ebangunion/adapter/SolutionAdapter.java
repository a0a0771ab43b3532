package com.ixvaria.ebangunion.adapter;

import android.content.Context;

import com.ixvaria.ebangunion.model.SolutionList;

import java.util.LinkedList;

/**
 * Backs a spinner with one SolutionList per row, shown by its getSolution_name(). It keeps no
 * per-spinner state, so several spinners can share one instance.
 */
public class SolutionAdapter extends NameListAdapter<SolutionList> {

    public SolutionAdapter(Context context, LinkedList<SolutionList> list) {
        super(context, list);
    }

    @Override
    protected String getName(SolutionList item) {
        return item.getSolution_name();
    }

}
