/*
 * Supplies one list row per entry of types, each inflated from changeparts_item with two spinners
 * and a price field. The first spinner offers the types array and the second the types_id array,
 * both shown with the platform's simple spinner layouts. A ListView calls getCount, getItem and
 * getItemId to size and address rows, and calls getView to build each visible row.
 */
package com.ixvaria.ebangunion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.android.francis.utils.ApplicationUtils;
import com.ixvaria.ebangunion.R;

public class ListViewChangePartsAdapter extends BaseAdapter {

    /**
     * Used both to inflate row layouts and to build the spinner adapters.
     */
    private Context context;
    /**
     * Sets the row count and the first spinner's choices, and getItem reads it directly by
     * position.
     */
    private String[] types;
    /**
     * Choices for the second spinner in every row; its length has no effect on how many rows are
     * shown.
     */
    private String[] types_id;
    private ApplicationUtils utils;

    public ListViewChangePartsAdapter(ApplicationUtils utils, String[] types,
                                      String[] types_id, Context context) {
        super();
        this.utils = utils;
        this.types = types;
        this.types_id = types_id;
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null types array gives zero rows, so the list never asks getView for a row.
        return types != null ? types.length : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position outside 0 to length minus one throws ArrayIndexOutOfBoundsException from the
        // array access.
        return types != null ? types[position] : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so row 2 reports id 2 whatever its content.
        return position;
    }

    @SuppressWarnings("unused")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder = null;
        if (view == null) {
            // Passing the parent lets the row take its layout parameters, while false leaves
            // attaching the row to the ListView.
            view = LayoutInflater.from(this.context).inflate(R.layout.changeparts_item, viewGroup, false);
            holder = new Holder();
            holder.devices_type1 = (Spinner) view.findViewById(R.id.devices_type1);
            holder.devices_type2 = (Spinner) view.findViewById(R.id.devices_type2);
            holder.parts_price = (EditText) view.findViewById(R.id.parts_price);
            // Each newly inflated row builds its own adapter over the whole array, so with three
            // types every row's first spinner lists the same three choices.
            ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, types);
            typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ArrayAdapter<String> typeIdAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, types_id);
            typeIdAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            holder.devices_type1.setAdapter(typeAdapter);
            holder.devices_type1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            holder.devices_type2.setAdapter(typeIdAdapter);
            holder.devices_type2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            // A recycled row keeps the spinners and adapters it was given when it was first
            // inflated.
            holder = (Holder) view.getTag();
        }

        return view;
    }

    /**
     * Keeps references to one row's spinners and price field, found when the row is inflated.
     */
    class Holder {
        private Spinner devices_type1;
        private Spinner devices_type2;

        private EditText parts_price;

    }

}
