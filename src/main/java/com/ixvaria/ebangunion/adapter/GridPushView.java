/*
 * Adapter for a grid of pushed orders, with one cell per order showing its product type and
 * distance on two lines. The caller marks a cell with setNotifyItemSelected. getView compares each
 * position with that value to choose the focused or unfocused background, so at most one cell is
 * highlighted at a time.
 */
package com.ixvaria.ebangunion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.PushOrders;

import java.util.LinkedList;

/**
 * Backs the grid of pushed orders on the home tab; one cell per order, the selected cell drawn on
 * another background.
 */
public class GridPushView extends BaseAdapter {

    private Context context;
    private LinkedList<PushOrders> list;
    /**
     * -1 matches no position, so no cell is highlighted until a selection is made.
     */
    private int selectedPosition = -1;

    public GridPushView(Context context, LinkedList<PushOrders> list) {
        super();
        this.context = context;
        this.list = list;
    }

    /**
     * Marks the cell at position as selected and redraws the grid.
     */
    public void setNotifyItemSelected(int position) {
        selectedPosition = position;
        // Redraws the visible cells so the old highlight clears while the new one is drawn.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // A recycled cell arrives with its Holder in the tag, so only a new cell is inflated and
        // searched for its views.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.gridview_pushitem, viewGroup, false);
            holder = new Holder();
            holder.push_image_item = (LinearLayout) view.findViewById(R.id.push_image_item);
            holder.ui_text_item = (TextView) view.findViewById(R.id.ui_text_item);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        PushOrders entity = list.get(position);
        // The product type goes on the first line and the distance on the second, joined by a
        // newline.
        holder.ui_text_item.setText(entity.getProductType() + "\n" + entity.getDistance());
        // Both branches set a background, because a recycled cell may still carry the highlight
        // from the position it showed before.
        if (position == selectedPosition) {
            holder.push_image_item.setBackgroundResource(R.drawable.storeitem_focus);
        } else {
            holder.push_image_item.setBackgroundResource(R.drawable.storeitem_nofocus);
        }
        return view;
    }

    class Holder {
        private LinearLayout push_image_item;
        private TextView ui_text_item;
    }

}
