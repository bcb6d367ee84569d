/*
 * Second stage of a swipe dismissal: once the row has slid out, its height is animated from its
 * current value down to 1 pixel, and the row is queued in the shared pendingDismissals list.
 * HeightUpdateListener applies each frame of the collapse and DismissBatchListener handles its
 * end. The row is queued before the animation starts, so it is already in the list when the batch
 * listener counts the end.
 */
package com.mellalio.android.mobile.albaloo.helpers.listview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

final class DismissAnimationEndListener extends AnimatorListenerAdapter {

    final SwipeDismissTouchListener listener;
    final View view;
    final int position;

    DismissAnimationEndListener(SwipeDismissTouchListener swipeDismissTouchListener, View downView, int downPosition) {
        this.listener = swipeDismissTouchListener;
        this.view = downView;
        this.position = downPosition;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        final int originalHeight = view.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(
                listener.animationDuration);
        animator.addListener(new DismissBatchListener(listener, originalHeight));
        animator.addUpdateListener(new HeightUpdateListener(listener, lp, view));
        listener.pendingDismissals.add(new PendingDismissal(listener, position, view));
        animator.start();
    }

}
