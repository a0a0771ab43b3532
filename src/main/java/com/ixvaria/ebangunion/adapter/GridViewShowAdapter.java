/*
 * Adapter for a grid of photo slots in which each cell shows the bitmap at its position in the
 * caller's list. Cells are sized once, when inflated, to the column width that utils gives for
 * four columns, so they stay square and fill the grid row.
 */
package com.ixvaria.ebangunion.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.francis.utils.ApplicationUtils;
import com.ixvaria.ebangunion.R;

import java.util.LinkedList;

/**
 * Backs a grid of photo slots: each cell shows its bitmap (the empty picture until a photo is put
 * in that slot). The cells are square, as wide as the columns that
 * ApplicationUtils.setGridViewNumColumns(grid, 4) gives the grid.
 */
public class GridViewShowAdapter extends BaseAdapter {

    private ApplicationUtils utils;
    private LinkedList<Bitmap> list;
    private Context context;

    public GridViewShowAdapter(ApplicationUtils utils, LinkedList<Bitmap> list, Context context) {
        super();
        this.utils = utils;
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid rather than an exception.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_addpicture_item, parent, false);
            // The 4 has to match the grid's column count, or the cells would not line up with the
            // columns.
            int size = utils.getGridViewColumnWidth(4);
            // Equal width and height make each cell square; recycled cells keep these params, so
            // the size is not worked out again.
            convertView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            holder = new Holder();
            holder.ui_image_item = (ImageView) convertView.findViewById(R.id.ui_image_item);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // A null entry clears the image view, so a reused cell does not keep the previous slot's
        // picture.
        holder.ui_image_item.setImageBitmap(list.get(position));
        return convertView;
    }

    class Holder {
        private ImageView ui_image_item;
    }

}
