/*
 * Handles the flow screen's retry button. The activity first prepares for a retry, then the
 * engine, cast to SequentialEngine, is finished.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.view.View;

import com.mellalio.android.mobile.albaloo.game.engine.SequentialEngine;

final class FlowRetryClickListener implements View.OnClickListener {
    final FlowActivity activity;

    FlowRetryClickListener(FlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.prepareRetry();
        ((SequentialEngine) this.activity.engine).finish();
    }
}
