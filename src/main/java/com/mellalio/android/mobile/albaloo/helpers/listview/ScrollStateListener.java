/*
 * Keeps SwipeDismissTouchListener's scrolling flag in step with a list's scroll state, setting it
 * true only while the user drags the list. A fling or an idle state clears it. The touch listener
 * ignores new swipes while the flag is set.
 */
package com.mellalio.android.mobile.albaloo.helpers.listview;

import android.widget.AbsListView;

public final class ScrollStateListener implements AbsListView.OnScrollListener {

    final SwipeDismissTouchListener swipeTouchListener;

    public ScrollStateListener(SwipeDismissTouchListener swipeDismissTouchListener) {
        this.swipeTouchListener = swipeDismissTouchListener;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // No swiping while the list is being dragged
        swipeTouchListener.scrolling = scrollState == SCROLL_STATE_TOUCH_SCROLL;
    }
}
