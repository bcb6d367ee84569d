package com.mellalio.android.mobile.albaloo.helpers.listview;

import android.widget.AbsListView;

/**
 * Keeps the swipe listener's scrolling flag in step with the list.
 */
public final class ScrollStateListener implements AbsListView.OnScrollListener {

    final SwipeDismissTouchListener swipeTouchListener;

    public ScrollStateListener(SwipeDismissTouchListener swipeDismissTouchListener) {
        this.swipeTouchListener = swipeDismissTouchListener;
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i1, int i2) {
    }

    /**
     * Only touch scrolling blocks swipes; the fling and idle states clear the flag.
     */
    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        // No swiping while the list is being dragged
        swipeTouchListener.scrolling = i == SCROLL_STATE_TOUCH_SCROLL;
    }
}
