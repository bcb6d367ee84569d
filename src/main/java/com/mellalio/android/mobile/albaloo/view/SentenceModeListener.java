/*
 * Completion hook that switches the animation activity into sentence mode when it is called.
 */
package com.mellalio.android.mobile.albaloo.view;

final class SentenceModeListener implements DialogCallback {

    final AnimationActivity activity;

    SentenceModeListener(AnimationActivity activity) { this.activity = activity; }

    @Override
    public final void onComplete() {
        activity.goSentenceMode();
    }

}
