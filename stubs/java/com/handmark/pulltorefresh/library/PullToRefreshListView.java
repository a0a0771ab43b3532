// Stand-in for Handmark's PullToRefreshListView (pull-to-refresh library). Written from the
// app's calls: a PullToRefreshBase around a ListView with the library's header row, with the
// empty view shown in its place.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        // As in the library, the list's first row is its (unselectable) loading header, so the
        // adapter's items start at position 1.
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    /**
     * Moves the empty view into this layout, over the list, so a pull on it refreshes too; the
     * list shows it while its adapter is empty.
     */
    public final void setEmptyView(View emptyView) {
        if (emptyView.getParent() != this) {
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
        getRefreshableView().setEmptyView(emptyView);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return true;
        }
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return true;
        }
        int last = listView.getChildCount() - 1;
        return listView.getLastVisiblePosition() == adapter.getCount() - 1
                && listView.getChildAt(last).getBottom()
                        <= listView.getHeight() - listView.getPaddingBottom();
    }
}
