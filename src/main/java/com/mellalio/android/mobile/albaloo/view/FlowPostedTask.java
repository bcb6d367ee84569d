/*
 * Runnable that forwards to FlowActivity.runPostedTask for its activity, so that work can be
 * posted to run later.
 */
package com.mellalio.android.mobile.albaloo.view;

final class FlowPostedTask implements Runnable {
    final FlowActivity activity;

    FlowPostedTask(FlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FlowActivity.runPostedTask(activity);
    }
}
