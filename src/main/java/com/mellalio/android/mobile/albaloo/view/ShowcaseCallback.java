/*
 * Drives the animation activity during the guided showcase. On show, it dims the overlay, hides
 * the content, sets inShowcase and makes the overlay tappable to skip. On hide, it reverses those
 * steps and hides the hint. Once fully hidden, it finishes the showcase and stores a preference so
 * the showcase is not shown again.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;
import com.mellalio.android.mobile.albaloo.helpers.AppUtils;
import com.mellalio.android.mobile.albaloo.helpers.Constants;

final class ShowcaseCallback extends SimpleShowcaseEventListener {

    final AnimationActivity activity;

    ShowcaseCallback(AnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShowcaseViewHide(ShowcaseView showcaseView) {
        // restore the overlay and show the content again
        Drawable background = activity.showcaseOverlay.getBackground();
        // Alpha 255 undoes the dim to 30 applied when the showcase appeared.
        if(background!=null) background.setAlpha(255);

        activity.contentView.setVisibility(View.VISIBLE);
        activity.inShowcase = false;
        if(activity.hintView!=null) activity.hintView.setVisibility(View.GONE);
    }

    @Override
    public final void onShowcaseViewDidHide(ShowcaseView showcaseView) {
        activity.finishShowcase();

        // do not show the showcase again
        SharedPreferences prefs = AppUtils.getPreferences(Constants.PREFERENCES);
        // apply writes in the background; this key must match the one read when deciding whether
        // to show the showcase.
        prefs.edit().putBoolean("SHOW_ANIMATION_SHOWCASE", false).apply();
    }

    @Override
    public final void onShowcaseViewShow(ShowcaseView showcaseView) {
        // dim the overlay while the showcase runs
        activity.showcaseOverlay.getBackground().setAlpha(30);

        // hide "table"
        activity.contentView.setVisibility(View.INVISIBLE);
        activity.inShowcase = true; // set showcase

        // A fresh skip listener is attached each time the showcase shows, and it removes itself
        // after one tap.
        activity.showcaseOverlay.setOnClickListener(new ShowcaseSkipListener(this));
    }
}
