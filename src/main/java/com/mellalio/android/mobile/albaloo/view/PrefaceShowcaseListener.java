/*
 * Reacts to the preface tour's show and hide events. On show, it dims the background and marks the
 * activity as in the tour. On hide, it restores full alpha, clears inShowcase and hides the tour's
 * list overlay. Once the tour has hidden, it stores a flag so the tour does not appear again.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;
import com.mellalio.android.mobile.albaloo.helpers.AppUtils;
import com.mellalio.android.mobile.albaloo.helpers.Constants;

final class PrefaceShowcaseListener extends SimpleShowcaseEventListener {
    final PrefaceActivity activity;

    PrefaceShowcaseListener(PrefaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShowcaseViewHide(ShowcaseView showcaseView) {
        Drawable background = activity.parentLayout.getBackground();
        // Skipped when the layout has no background drawable.
        if (background != null) {
            background.setAlpha(255);
        }

        activity.inShowcase = false;

        if(activity.showcaseList != null) {
            activity.showcaseList.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onShowcaseViewDidHide(ShowcaseView showcaseView) {
        activity.showShowcase = false;

        // This stored false is what PrefaceActivity.onStart reads, so later starts skip the tour.
        AppUtils.getPreferences(Constants.PREF_SHOWCASE).edit()
            .putBoolean("SHOW_PREFACE_SHOWCASE", false).apply();
    }

    @Override
    public final void onShowcaseViewShow(ShowcaseView showcaseView) {
        // Alpha 30 of 255 dims the background while the tour is shown; onShowcaseViewHide sets it back to 255.
        activity.parentLayout.getBackground().setAlpha(30);
        activity.inShowcase = true;
    }
}
