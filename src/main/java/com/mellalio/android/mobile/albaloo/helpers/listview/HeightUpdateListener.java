/*
 * Applies each frame of the collapse animation to the row: the animated integer is written into
 * the row's layout params, which are set back on the view so it is laid out again at the smaller
 * height.
 */
package com.mellalio.android.mobile.albaloo.helpers.listview;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeDismissTouchListener listener;
    final ViewGroup.LayoutParams params;
    final View view;

    HeightUpdateListener(SwipeDismissTouchListener swipeDismissTouchListener,
                         ViewGroup.LayoutParams lp, View downView) {
        this.listener = swipeDismissTouchListener;
        this.params = lp;
        this.view = downView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.params.height = (Integer) valueAnimator.getAnimatedValue();
        this.view.setLayoutParams(this.params);
    }
}
