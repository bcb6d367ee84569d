/*
 * Receives game engine events for FlowActivity. On completion, it increments a stored games-played
 * counter and resets the rating status to NONE unless it is NEVER or RATED. It then opens the
 * epilogue in the same mode and finishes the flow screen. On each next-text event, it asks the
 * activity to show the next text.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.content.Intent;
import android.content.SharedPreferences;

import com.mellalio.android.mobile.albaloo.game.engine.EngineListener;
import com.mellalio.android.mobile.albaloo.helpers.AppUtils;
import com.mellalio.android.mobile.albaloo.helpers.Constants;
import com.mellalio.android.mobile.albaloo.helpers.RateAppManager;
import com.mellalio.android.mobile.albaloo.helpers.RateStatus;

final class FlowGameListener implements EngineListener {
    final FlowActivity activity;

    FlowGameListener(FlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        SharedPreferences preferences = AppUtils.getPreferences(Constants.PREF_STATS);
        // A missing counter reads as 0, so the first completed game stores 1.
        int counter = preferences.getInt("GAME_PLAYED_COUNTER", 0);
        preferences.edit().putInt("GAME_PLAYED_COUNTER", counter + 1).apply();

        RateAppManager currentManager = RateAppManager.getInstance();
        // A rating already NEVER or RATED is never set back to NONE.
        if (currentManager.status != RateStatus.NEVER && currentManager.status != RateStatus.RATED) {
            currentManager.setStatus(RateStatus.NONE);
        }

        Intent nav = new Intent(activity, EpilogueActivity.class);
        // The mode is passed as gameMode - 1, the same encoding PrefaceActivity uses when it
        // starts this flow.
        nav.putExtra("GAME_MODE", activity.gameMode - 1);
        activity.startActivity(nav);
        // Finishing here means going back from the epilogue does not return to the ended game.
        activity.finish();
    }

    @Override
    public final void onNextText() {
        activity.showNextText();
    }
}
