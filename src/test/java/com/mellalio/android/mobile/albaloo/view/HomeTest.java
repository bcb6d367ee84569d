/*
 * Exercises the home activity: its first-run showcase tour, the press feedback and routing of the
 * two mode buttons, the rate prompt that comes before a mode screen when due, and the about
 * dialog. The tests find the tour as the last child of the content frame. Started intents and the
 * latest dialog are read through Robolectric shadows. Only SentenceBuilder's singleton is cleared
 * before each test, and the tests check that choosing a mode clears it again.
 */
package com.mellalio.android.mobile.albaloo.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.mellalio.android.mobile.albaloo.R;
import com.mellalio.android.mobile.albaloo.game.TurnPhase;
import com.mellalio.android.mobile.albaloo.game.builder.SentenceBuilder;
import com.mellalio.android.mobile.albaloo.helpers.AppUtils;
import com.mellalio.android.mobile.albaloo.helpers.Constants;
import com.mellalio.android.mobile.albaloo.helpers.RateAppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The home screen: first-run tour, the two game modes (after the rate prompt when due), about. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void reset() {
        SentenceBuilder.instance = null;
    }

    private static AnimationActivity start() {
        return Robolectric.buildActivity(AnimationActivity.class).setup().get();
    }

    private static ShowcaseView tour(AnimationActivity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // The tour view is looked for only as the topmost child of the content frame; any other
        // view there means no tour, and null is returned.
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof ShowcaseView ? (ShowcaseView) last : null;
    }

    private static Button button(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // Returns the first direct child that is a Button, which here is the tour's own
            // button, or null if there is none.
            if (group.getChildAt(i) instanceof Button) return (Button) group.getChildAt(i);
        }
        return null;
    }

    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        // A single event at (5, 5) with equal down and event times is enough to reach the view's
        // touch listener.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
    }

    @Test
    public void firstStartTourGoesThroughBothButtonsThenNeverAgain() {
        AnimationActivity a = start();
        ShowcaseView tour = tour(a);
        assertNotNull(tour);
        assertTrue(a.inShowcase);
        assertTrue(a.showcaseOverlay.hasOnClickListeners());

        View script = a.findViewById(R.id.id_animation_btn_script);
        int[] at = new int[2];
        script.getLocationInWindow(at);
        // The first overlay tap moves the showcase onto the script button. After a second of
        // animation its centre must equal the button's window position plus half its size; a
        // button at x 100 with width 80, for example, gives 140.
        a.showcaseOverlay.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(at[0] + script.getWidth() / 2, tour.getShowcaseX());
        assertEquals(at[1] + script.getHeight() / 2, tour.getShowcaseY());
        // The overlay's click listener is gone after the first step, so the rest of the tour is
        // driven only by the tour's button.
        assertFalse(a.showcaseOverlay.hasOnClickListeners());
        assertTrue(a.inShowcase);

        button(tour).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(tour.isShowing());
        assertFalse(a.inShowcase);
        assertEquals(View.VISIBLE, a.contentView.getVisibility());
        // Closing the tour stores the flag as false, which is why the second start below shows no
        // tour and sets no overlay listener.
        assertFalse(AppUtils.getPreferences(Constants.PREFERENCES).getBoolean("SHOW_ANIMATION_SHOWCASE", true));

        AnimationActivity again = start();
        assertNull(tour(again));
        assertFalse(again.inShowcase);
        assertFalse(again.showcaseOverlay.hasOnClickListeners());
    }

    @Test
    public void modesOpenTheirScreensAfterTheRatePromptWhenDue() {
        AnimationActivity a = start();
        ImageButton sentence = a.findViewById(R.id.id_animation_btn_sentence);
        Object idle = sentence.getDrawable();
        touch(sentence, MotionEvent.ACTION_DOWN);
        // Pressing swaps the image drawable, and releasing restores the very same drawable object.
        assertNotSame(idle, sentence.getDrawable());
        touch(sentence, MotionEvent.ACTION_UP);
        assertSame(idle, sentence.getDrawable());

        // A builder is created first so that the test can see that choosing a mode clears it.
        SentenceBuilder.create(TurnPhase.PHASE_THREE);
        assertNotNull(SentenceBuilder.instance);
        sentence.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PrefaceActivity.class.getName(), next.getComponent().getClassName());
        // The sentence button sends the phase minus one as "GameMode", the same convention the
        // preface reads.
        assertEquals(TurnPhase.PHASE_TWO - 1, next.getIntExtra("GameMode", -1));
        assertNull(SentenceBuilder.instance);

        // A counter of 3 followed by updatePromptState makes the prompt due. The script tap then
        // shows the rate dialog and starts nothing until "remind" dismisses it, and only then does
        // ScriptSelectorActivity start.
        AppUtils.getPreferences(Constants.PREF_STATS).edit().putInt("GAME_PLAYED_COUNTER", 3).commit();
        RateAppManager.getInstance().updatePromptState();
        SentenceBuilder.create(TurnPhase.PHASE_THREE);
        assertNotNull(SentenceBuilder.instance);
        a.findViewById(R.id.id_animation_btn_script).performClick();
        RateAppDialog rate = (RateAppDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        rate.findViewById(R.id.id_rate_app_remind).performClick();
        assertFalse(rate.isShowing());
        assertEquals(ScriptSelectorActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(SentenceBuilder.instance);
    }

    private static AboutDialog about(AnimationActivity a) {
        a.findViewById(R.id.id_animation_btn_about).performClick();
        return (AboutDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aboutShowsVersionAndSharesRatesAndFallsBackToTheWeb() {
        AnimationActivity a = start();
        AboutDialog about = about(a);
        assertEquals("1.0", ((TextView) about.findViewById(R.id.id_about_lbl_version)).getText().toString());
        about.findViewById(R.id.id_about_btn_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(a.getString(R.string.str_about_share), send.getStringExtra(Intent.EXTRA_TEXT));
        // Sharing from the about dialog also closes it.
        assertFalse(about.isShowing());

        about = about(a);
        about.findViewById(R.id.id_about_btn_rate).performClick();
        RateAppDialog rate = (RateAppDialog) ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.id_rate_app_remind).performClick();
        assertFalse(rate.isShowing());
        // Choosing "remind" in a rate dialog opened from about closes both dialogs.
        assertFalse(about.isShowing());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(a.getString(R.string.str_about_instagram)));
        // With checkActivities on, Robolectric refuses intents that no activity resolves.
        // Registering a ResolveInfo for the plain web intent makes it resolvable, and the opened
        // intent having no package shows that the generic web view was used.
        shadowOf(a.getApplication()).checkActivities(true);
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        about = about(a);
        about.findViewById(R.id.id_about_btn_instagram).performClick();
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(web.getData(), opened.getData());
        assertNull(opened.getPackage());
        assertFalse(about.isShowing());
    }
}
