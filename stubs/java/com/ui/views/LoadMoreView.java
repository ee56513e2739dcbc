package com.ui.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.TextView;

/**
 * Stand-in for the in-house views: a list footer that, as the list's scroll listener, asks its
 * OnMoreListener for more once the footer comes into view, while more can be loaded and no load
 * is running (onMore returned true and end() has not been called since).
 */
public class LoadMoreView extends TextView implements AbsListView.OnScrollListener {

    public interface OnMoreListener {
        /** Returns whether a load was started. */
        boolean onMore(AbsListView view);
    }

    private OnMoreListener mOnMoreListener;
    private boolean mMoreAble;
    private boolean mLoading;

    public LoadMoreView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        // a tap on the footer is not a tap on a list row
        setClickable(true);
    }

    public void setOnMoreListener(OnMoreListener listener) {
        mOnMoreListener = listener;
    }

    public void setMoreAble(boolean moreAble) {
        mMoreAble = moreAble;
        setText(moreAble ? "正在加载更多…" : "");
    }

    public void end() {
        mLoading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mMoreAble && !mLoading && mOnMoreListener != null
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            mLoading = mOnMoreListener.onMore(view);
        }
    }
}
