// Stand-in for Handmark's PullToRefreshBase (pull-to-refresh library). Written from the app's
// calls as a small working replacement: it holds the refreshable view filling it; a drag down
// while that view is at its start, or up while it is at its end, by more than the touch slop,
// calls the listener on release with the header (or the footer) shown until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean canPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean canPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int PULL_NONE = 0;
    private static final int PULL_START = 1;
    private static final int PULL_END = 2;

    private final T mRefreshableView;
    private final int mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private boolean mHeaderShown;
    private boolean mFooterShown;

    private float mInitialY;
    private int mPull = PULL_NONE;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its first item at its top edge. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its last item at its bottom edge. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public final boolean isHeaderShown() {
        return mHeaderShown;
    }

    public final boolean isFooterShown() {
        return mFooterShown;
    }

    public final void onRefreshComplete() {
        mHeaderShown = false;
        mFooterShown = false;
    }

    private boolean isRefreshing() {
        return mHeaderShown || mFooterShown;
    }

    /** Starts a pull when the move from the first touch passes the slop at the right end. */
    private boolean checkPullStart(float y) {
        float dy = y - mInitialY;
        if (dy > mTouchSlop && mMode.canPullFromStart() && isReadyForPullStart()) {
            mPull = PULL_START;
        } else if (dy < -mTouchSlop && mMode.canPullFromEnd() && isReadyForPullEnd()) {
            mPull = PULL_END;
        }
        return mPull != PULL_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            mInitialY = event.getY();
            mPull = PULL_NONE;
            return false;
        case MotionEvent.ACTION_MOVE:
            return mPull != PULL_NONE || checkPullStart(event.getY());
        default:
            return mPull != PULL_NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            mInitialY = event.getY();
            mPull = PULL_NONE;
            return true;
        case MotionEvent.ACTION_MOVE:
            if (mPull == PULL_NONE) {
                checkPullStart(event.getY());
            }
            return true;
        case MotionEvent.ACTION_UP:
            if (mPull == PULL_NONE) {
                checkPullStart(event.getY());
            }
            int pull = mPull;
            mPull = PULL_NONE;
            if (pull == PULL_START) {
                mHeaderShown = true;
            } else if (pull == PULL_END) {
                mFooterShown = true;
            }
            if (pull != PULL_NONE && mOnRefreshListener != null) {
                mOnRefreshListener.onRefresh(this);
            }
            return true;
        case MotionEvent.ACTION_CANCEL:
            mPull = PULL_NONE;
            return true;
        default:
            return true;
        }
    }
}
