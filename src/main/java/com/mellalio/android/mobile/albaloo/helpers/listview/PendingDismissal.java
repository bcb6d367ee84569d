/*
 * Queued row waiting for the batch callback, holding its adapter position and view.
 */
package com.mellalio.android.mobile.albaloo.helpers.listview;

import android.view.View;

final class PendingDismissal implements Comparable {
    final SwipeDismissTouchListener listener;
    public int position;
    public View view;

    public PendingDismissal(SwipeDismissTouchListener swipeDismissTouchListener, int position, View view) {
        this.listener = swipeDismissTouchListener;
        this.position = position;
        this.view = view;
    }

    /**
     * Other minus this gives descending order: this 3 and other 5 yield 2, so 3 sorts after 5.
     */
    @Override
    public final int compareTo(Object another) {
        // Sort by descending position
        return ((PendingDismissal)another).position - position;
    }
}
