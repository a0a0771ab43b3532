package com.ixvaria.ebangunion.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.francis.utils.ApplicationUtils;

import java.util.LinkedList;

/**
 * The photo slots of the finish-order screen: the same cells as GridViewShowAdapter.
 */
public class FinishGridAdapter extends GridViewShowAdapter {

    public FinishGridAdapter(ApplicationUtils utils, LinkedList<Bitmap> list, Context context) {
        super(utils, list, context);
    }

}
