/*
 * Lets a tap on the dimmed overlay skip ahead. It sets the mode to continue before advancing the
 * showcase, then removes itself so a single tap advances only once.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.view.View;

final class ShowcaseSkipListener implements View.OnClickListener {

    final ShowcaseCallback callback;

    ShowcaseSkipListener(ShowcaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        callback.activity.mode = AnimationMode.CONTINUE;
        callback.activity.advanceShowcase();
        callback.activity.showcaseOverlay.setOnClickListener(null);
    }
}
