/*
 * Adapter for a picture chooser grid in which each cell shows a gallery image and a check box. The
 * chosen paths live in the shared ApplicationUtils list, not in the adapter, while each item's own
 * checked flag decides what its box shows on redraw. A click listener on each box updates both the
 * flag and that list, then calls back so the caller can refresh counts or warn when the limit is
 * hit.
 */
package com.ixvaria.ebangunion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.francis.utils.ApplicationUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.ChoosePictureItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Backs the picture chooser grid: each cell shows a gallery picture and a check box. Checking adds
 * the path to the application's choose list and unchecking removes it; a check that would go over
 * picMax is refused with onCallbackToast(). Every change is reported with onCallbackListener().
 */
public class GridViewMultiChoiceAdapter extends BaseAdapter {

    private ApplicationUtils utils;
    private List<ChoosePictureItem> list;
    /**
     * Cap on the shared choose list; the check counts the whole list, including any paths added
     * outside this adapter.
     */
    private int picMax;
    private Context context;
    private MultiChoiceCallback callback;

    public GridViewMultiChoiceAdapter(ApplicationUtils utils, List<ChoosePictureItem> list, int picMax,
                                      Context context, MultiChoiceCallback callback) {
        super();
        this.utils = utils;
        this.list = list;
        this.picMax = picMax;
        this.context = context;
        this.callback = callback;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_choose_picture_item, parent, false);
            holder = new Holder();
            holder.ui_image_item = (ImageView) convertView.findViewById(R.id.ui_image_item);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final ChoosePictureItem item = list.get(position);
        ImageLoader.getInstance().displayImage("file://" + item.getPath(), holder.ui_image_item);
        // Set from the item on every bind, because a recycled cell still shows the box state of
        // the position it held before.
        holder.checkBox.setChecked(item.isChecked());
        // A new listener is attached on each bind, so a recycled box acts on the item it now shows
        // rather than the one it was created for.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // The box has already toggled when onClick runs, so isChecked gives the state the
                // user just asked for.
                if (checkBox.isChecked()) {
                    // With picMax 9 and 9 paths already chosen, a tenth check is undone on screen,
                    // the item stays unchecked and only the toast callback runs.
                    if (utils.getChoosePicList().size() >= picMax) {
                        checkBox.setChecked(false);
                        callback.onCallbackToast();
                        return;
                    }
                    item.setChecked(true);
                    utils.addChoosePicList(item.getPath());
                } else {
                    item.setChecked(false);
                    // Removes the path by value, keeping the item flag and the shared list in
                    // step.
                    utils.getChoosePicList().remove(item.getPath());
                }
                // Not reached when a check is refused, because that branch returns early.
                callback.onCallbackListener();
            }
        });
        return convertView;
    }

    class Holder {
        private ImageView ui_image_item;
        private CheckBox checkBox;
    }

    public interface MultiChoiceCallback {
        void onCallbackListener();

        void onCallbackToast();
    }

}
