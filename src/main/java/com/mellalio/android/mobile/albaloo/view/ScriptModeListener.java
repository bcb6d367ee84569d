/*
 * Completion hook that switches the animation activity into script mode when it is called.
 */
package com.mellalio.android.mobile.albaloo.view;

final class ScriptModeListener implements DialogCallback {

    final AnimationActivity activity;

    ScriptModeListener(AnimationActivity activity) { this.activity = activity; }

    @Override
    public final void onComplete() {
        activity.goScriptMode();
    }
}
