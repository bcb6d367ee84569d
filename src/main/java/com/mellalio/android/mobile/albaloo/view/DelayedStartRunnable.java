/*
 * Runnable that starts the held activity's animation when run, so the start can be scheduled
 * rather than made at once.
 */
package com.mellalio.android.mobile.albaloo.view;

final class DelayedStartRunnable implements Runnable {

    final AnimationActivity activity;

    DelayedStartRunnable(AnimationActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        activity.startAnimation();
    }
}
