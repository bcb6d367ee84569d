/*
 * Drives the rate prompt through whole app lifecycles. Each step saves an answer or a game count
 * in the stats preferences. restartApp then wipes the manager's in-memory status and reruns the
 * application's onCreate to check what it restores. A prompt comes from tapping a mode on the home
 * screen and spotting a new dialog, and finishGame resets the played counter before firing a
 * game-completion callback. The second test checks which played counts make the prompt due.
 */
package com.mellalio.android.mobile.albaloo.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;

import com.mellalio.android.mobile.albaloo.R;
import com.mellalio.android.mobile.albaloo.helpers.AppUtils;
import com.mellalio.android.mobile.albaloo.helpers.Constants;
import com.mellalio.android.mobile.albaloo.helpers.RateAppManager;
import com.mellalio.android.mobile.albaloo.helpers.RateStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The rate answer is saved, restored by ThisApplication at the next start, and sets when to prompt. */
@RunWith(RobolectricTestRunner.class)
public class RateStatusTest {
    final RateAppManager m = RateAppManager.getInstance();
    final SharedPreferences stats = AppUtils.getPreferences(Constants.PREF_STATS);
    AnimationActivity home;

    /** The next app start, after the in-memory status is lost. */
    private void restartApp(int expected) {
        // Zeroing first means the asserted status must come from onCreate, not from the step
        // before.
        m.status = 0;
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(expected, m.status);
    }

    /** Taps a mode on the home screen; gives the rate prompt if it shows. */
    private RateAppDialog prompt() {
        Dialog before = ShadowDialog.getLatestDialog();
        home.chooseSentenceMode(null);
        Dialog d = ShadowDialog.getLatestDialog();
        // The same dialog as before means no prompt was shown; any new dialog is taken to be the
        // rate prompt.
        return d == before ? null : (RateAppDialog) d;
    }

    private void answer(int button) {
        RateAppDialog d = prompt();
        assertNotNull(d);
        d.findViewById(button).performClick();
    }

    private void finishGame(int played) {
        // The count is set right before onComplete, so each finished game starts from the same
        // count whatever earlier steps left.
        stats.edit().putInt("GAME_PLAYED_COUNTER", played).commit();
        new FlowGameListener(Robolectric.buildActivity(FlowActivity.class).get()).onComplete();
    }

    @Test
    public void answersAreKeptAndSetThePrompt() {
        AppUtils.getPreferences(Constants.PREFERENCES).edit().putBoolean("SHOW_ANIMATION_SHOWCASE", false).commit();
        // 3 is a due count per the second test, so the first mode tap shows the prompt.
        stats.edit().putInt("GAME_PLAYED_COUNTER", 3).commit();
        restartApp(RateStatus.NONE);
        home = Robolectric.buildActivity(AnimationActivity.class).setup().get();
        answer(R.id.id_rate_app_remind);
        restartApp(RateStatus.REMIND_LATER);
        // Remind-later suppresses the prompt at the same count until another game finishes.
        assertNull(prompt());
        finishGame(2);
        answer(R.id.id_rate_app_no);
        restartApp(RateStatus.NEVER);
        finishGame(2);
        restartApp(RateStatus.NEVER);
        assertNull(prompt());

        // Without the saved key the next start falls back to NONE, so the prompt can be answered
        // again.
        stats.edit().remove("USER_RATE_APP_STATUS").commit();
        restartApp(RateStatus.NONE);
        answer(R.id.id_rate_app_yes);
        String store = null;
        // Drains every started activity and keeps the last one aimed at an explicit package, which
        // must be the store's.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (i.getPackage() != null) store = i.getPackage();
        }
        assertEquals("com.farsitel.bazaar", store);
        finishGame(2);
        restartApp(RateStatus.RATED);
        assertNull(prompt());
    }

    @Test
    public void promptIsDueAtThreeSevenAndEachTwelfthGame() {
        for (int played : new int[] {3, 7, 12, 18, 24}) {
            stats.edit().putInt("GAME_PLAYED_COUNTER", played).commit();
            restartApp(RateStatus.NONE);
            // Only 18 is not due; 12 and 24 show that multiples of twelve are.
            assertEquals(played != 18, m.shouldShowRatePrompt());
        }
    }
}
