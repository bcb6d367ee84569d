/*
 * Ends a dismissal batch once the last running collapse animation finishes. Each finished collapse
 * lowers the shared pendingCount. Only when that count reaches zero are all queued rows reported
 * to the callback in one call, restored and cleared, so swipes that overlap are reported together.
 */
package com.mellalio.android.mobile.albaloo.helpers.listview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.Collections;
import java.util.Iterator;

final class DismissBatchListener extends AnimatorListenerAdapter {
    final SwipeDismissTouchListener listener;
    final int height;

    DismissBatchListener(SwipeDismissTouchListener swipeDismissTouchListener, int originalHeight) {
        listener = swipeDismissTouchListener;
        height = originalHeight;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // pendingCount goes up once per accepted swipe in SwipeDismissTouchListener; with two rows
        // collapsing, the first end leaves 1 and does nothing, and the second reaches 0 and
        // flushes both.
        --listener.pendingCount;
        if (listener.pendingCount == 0) {
            // Descending order, as DismissCallback promises: positions 2, 7, 4 become 7, 4, 2.
            Collections.sort(listener.pendingDismissals);
            int[] dismissPositions = new int[listener.pendingDismissals.size()];
            for (int i = listener.pendingDismissals.size() - 1; i >= 0; --i) {
                dismissPositions[i] = ((PendingDismissal) listener.pendingDismissals.get(i)).position;
            }
            listener.callback.onDismiss(dismissPositions);
            listener.downPosition = AdapterView.INVALID_POSITION;  // forget the swiped position

            View pendingView;
            ViewGroup.LayoutParams lp;
            for (Iterator it = listener.pendingDismissals.iterator(); it.hasNext();) {
                PendingDismissal pendingDismiss = (PendingDismissal) it.next();
                pendingView = pendingDismiss.view;
                // Undo the slide, fade and collapse so the views show normally when the list
                // reuses them; each one gets the height captured when this collapse began.
                pendingView.setAlpha(1.0F);
                pendingView.setTranslationX(0.0F);
                lp = pendingView.getLayoutParams();
                lp.height = height;
                pendingView.setLayoutParams(lp);
            }

            // Send a cancel event to ListView
            long uptimeMillis = SystemClock.uptimeMillis();
            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis,
                    MotionEvent.ACTION_CANCEL, 0, 0, 0);
            listener.listView.dispatchTouchEvent(cancelEvent);
            // Cleared last, after the callback and the restore loop have both read the entries.
            listener.pendingDismissals.clear();
        }
    }
}
