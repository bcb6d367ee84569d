package com.mellalio.android.mobile.albaloo.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.mellalio.android.mobile.albaloo.helpers.AppUtils;
import com.mellalio.android.mobile.albaloo.helpers.Constants;

/**
 * Tour events for player setup. While the tour shows, the background is dimmed and inShowcase is
 * set; afterwards both are restored.
 */
final class PrefaceShowcaseListener implements com.b.a.a.i {
    final PrefaceActivity activity;

    PrefaceShowcaseListener(PrefaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        Drawable background = activity.parentLayout.getBackground();
        if (background != null) {
            background.setAlpha(255);
        }

        activity.inShowcase = false;

        if(activity.showcaseList != null) {
            activity.showcaseList.setVisibility(View.GONE);
        }
    }

    @Override
    public final void b() {
        activity.showShowcase = false;

        // Stored so the tour is not built on later starts.
        AppUtils.getPreferences(Constants.PREF_SHOWCASE).edit()
            .putBoolean("SHOW_PREFACE_SHOWCASE", false).apply();
    }

    @Override
    public final void c() {
        // Alpha 30 of 255 dims the background while the tour is shown; a() sets it back to 255.
        activity.parentLayout.getBackground().setAlpha(30);
        activity.inShowcase = true;
    }
}
