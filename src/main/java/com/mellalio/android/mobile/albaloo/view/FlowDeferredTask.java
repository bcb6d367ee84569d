/*
 * Runnable that hands control back to FlowActivity.runDeferredTask with the activity it was built
 * for, so that work can be scheduled for later.
 */
package com.mellalio.android.mobile.albaloo.view;

final class FlowDeferredTask implements Runnable {
    final FlowActivity activity;

    FlowDeferredTask(FlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FlowActivity.runDeferredTask(activity);
    }
}
