/*
 * Drives the player setup screen: adding and editing names through dialogs, removing a row by
 * swiping, the start rules for each mode, state kept across recreation and lifecycle changes, and
 * the first-run tour that steps through add, edit, remove and start. The helpers open the activity
 * with the tour flag set or left as stored, fill in dialogs, build swipe gestures, and press start
 * expecting either a toast or a started FlowActivity. Singletons are cleared before each test, and
 * idle() advances the main looper by three seconds so that dialog closing and animations settle.
 */
package com.mellalio.android.mobile.albaloo.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.mellalio.android.mobile.albaloo.R;
import com.mellalio.android.mobile.albaloo.database.ScriptRepository;
import com.mellalio.android.mobile.albaloo.game.GameManager;
import com.mellalio.android.mobile.albaloo.game.GameSession;
import com.mellalio.android.mobile.albaloo.game.builder.Phase;
import com.mellalio.android.mobile.albaloo.game.builder.SentenceBuilder;
import com.mellalio.android.mobile.albaloo.game.engine.GameEngine;
import com.mellalio.android.mobile.albaloo.helpers.AppUtils;
import com.mellalio.android.mobile.albaloo.helpers.Constants;
import com.mellalio.android.mobile.albaloo.model.text.Sentence;
import com.mellalio.android.mobile.albaloo.story.Era;
import com.mellalio.android.mobile.albaloo.story.Scene;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Player setup: names, swipe delete, start rules, kept state and the first-run tour. */
@RunWith(RobolectricTestRunner.class)
public class PrefaceTest {
    /**
     * The OK button id of the dialog layout that both the add and edit dialogs use.
     */
    static final int OK = R.id.id_dialog_default_btn_ok;
    PrefaceActivity a;

    @Before
    public void reset() {
        SentenceBuilder.instance = null;
        GameEngine.instance = null;
        GameManager.instance = null;
        GameSession.instance = null;
    }

    private ActivityController<PrefaceActivity> open(int mode, Boolean tour) {
        if (tour != null) {
            // A null tour leaves the stored flag as it is, which is how the tour test checks the
            // value the tour itself wrote.
            prefs(Constants.PREF_SHOWCASE).edit().putBoolean("SHOW_PREFACE_SHOWCASE", tour).commit();
        }
        ActivityController<PrefaceActivity> c = Robolectric.buildActivity(PrefaceActivity.class,
                new Intent().putExtra("GameMode", mode - 1)).setup();
        a = c.get();
        return c;
    }

    private static SharedPreferences prefs(int type) {
        return AppUtils.getPreferences(type);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Opens the add dialog (row < 0) or the edit dialog of a row, types a name, taps a button. */
    private boolean name(int row, String name, int button) {
        // The latest dialog is noted before tapping. If no new dialog appears, the tap was refused
        // (as it is at some tour steps), and false is returned without typing anything.
        Dialog before = ShadowDialog.getLatestDialog();
        if (row < 0) {
            a.findViewById(R.id.id_btn_preface_add).performClick();
        } else {
            ListView l = a.findViewById(R.id.id_list_players);
            // The long-click listener is called directly, with the row used as both position and
            // id.
            l.getOnItemLongClickListener().onItemLongClick(l, l.getChildAt(row), row, row);
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == before) return false;
        ((EditText) d.findViewById(R.id.id_rate_app_message)).setText(name);
        d.findViewById(button).performClick();
        idle();
        return true;
    }

    private void swipe(int row) {
        ListView l = a.findViewById(R.id.id_list_players);
        idle();
        View c = l.getChildAt(row);
        int[] p = new int[2];
        l.getLocationOnScreen(p);
        // The swipe starts 5 px inside the list's left edge at the vertical middle of the row, in
        // screen coordinates.
        float x = p[0] + 5, y = p[1] + c.getTop() + c.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // DOWN at t, then MOVE and UP 50 ms apart, each shifted right by 90% of the list
            // width, which makes a fast horizontal swipe. With a width of 1000, for example, the
            // finger travels 900 px.
            l.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, actions[i], x + (i > 0 ? l.getWidth() * 0.9f : 0), y, 0));
        }
        idle();
    }

    private void start(String toast, Object... args) {
        a.findViewById(R.id.id_btn_preface_start).performClick();
        // The expected toast is built with String.format, for example the low-player message with
        // 2 or the extra-player message with 10.
        assertEquals(String.format(toast, args), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private Intent started() {
        a.findViewById(R.id.id_btn_preface_start).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(FlowActivity.class.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void addEditAndSwipeRemovePlayers() {
        open(2, false);
        // "Ali 2 " is trimmed, and its digit comes back as an Extended Arabic-Indic digit. Blank
        // names and cancelled dialogs add nothing, so only one player is listed.
        assertTrue(name(-1, "Ali 2 ", OK));
        name(-1, "  ", OK);
        name(-1, "Bob", R.id.id_dialog_default_btn_cancel);
        assertEquals("[Ali ۲]", a.players.toString());
        name(-1, "Bob", OK);
        // Editing row 0 replaces that name in place and keeps the list order.
        assertTrue(name(0, " Cy 3", OK));
        assertEquals("[Cy ۳, Bob]", a.players.toString());
        swipe(0);
        assertEquals("[Bob]", a.players.toString());
        assertEquals(1, ((ListView) a.findViewById(R.id.id_list_players)).getChildCount());
    }

    @Test
    public void pressedButtonsDarkenAndTapThenStillAct() throws Exception {
        open(2, false);
        // tapSound is a private static field, so it is read by reflection to check that pressing a
        // button plays it.
        Field tapSound = AppUtils.class.getDeclaredField("tapSound");
        tapSound.setAccessible(true);
        MediaPlayer tap = (MediaPlayer) tapSound.get(null);
        for (int id : new int[] {R.id.id_btn_preface_start, R.id.id_btn_preface_add}) {
            ImageView button = a.findViewById(id);
            long t = SystemClock.uptimeMillis();
            button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
            // A press adds a color filter and the release removes it. The taps still act: start
            // with no players shows a toast, and add opens its dialog.
            assertNotNull(button.getDrawable().getColorFilter());
            assertTrue(tap.isPlaying());
            button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
            assertNull(button.getDrawable().getColorFilter());
            idle();
        }
        assertEquals(a.getString(R.string.str_no_player_added), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sentenceGameStartsOnlyWithinBounds() {
        open(2, false);
        start(a.getString(R.string.str_no_player_added));
        name(-1, "A", OK);
        // Each start below is refused with a toast until there are between 2 and 10 players. One
        // player is too few; A, B and nine more make 11, which is too many.
        start(a.getString(R.string.str_preface_err_low_player_se), 2);
        name(-1, "B", OK);
        assertEquals(1, started().getIntExtra("GAME_MODE", -1));
        // The builder gets the player names in list order.
        assertArrayEquals(new String[] {"A", "B"}, SentenceBuilder.instance.input);
        for (int i = 0; i < 9; i++) name(-1, "P" + i, OK);
        start(a.getString(R.string.str_preface_err_extra_player_se), 10);
    }

    @Test
    public void scriptGameKeepsPlayersAndModeAndResetsAReplayedScene() {
        Scene scene = (Scene) new ScriptRepository().findByGenre(Era.OMEN).get(0);
        GameManager.getInstance().selectedScene = scene;
        ActivityController<PrefaceActivity> c = open(3, false);
        name(-1, "A", OK);
        name(-1, "B", OK);
        // The activity is recreated and then run through a full stop and restart; the players and
        // the mode must survive both.
        c.recreate();
        a = c.get();
        c.pause().stop().restart().start().resume();
        assertEquals("[A, B]", a.players.toString());
        assertEquals(2, started().getIntExtra("GAME_MODE", -1));

        // The scene is made to look played. Starting again must set its rank back to 1, enable it,
        // and undo the "X" translations.
        scene.rank = 2;
        scene.enabled = false;
        for (Object s : scene.order) ((Sentence) s).setTranslation("X");
        started();
        assertTrue(scene.enabled);
        assertEquals(1, scene.rank);
        for (Object s : scene.order) assertNotEquals("X", s.toString());

        // stopped during the tour nothing is stored, and the mode stays
        c = open(3, true);
        c.pause().stop().restart().start().resume();
        Bundle saved = new Bundle();
        c.saveInstanceState(saved);
        // Mode 3 is saved as 2 in the bundle, even after stopping during the tour.
        assertEquals(2, saved.getInt("GAME_MODE"));
    }

    @Test
    public void tourGoesAddEditRemoveStartThenStaysHidden() {
        open(2, true);
        // The tour starts at ADD_PLAYER and moves forward only when the step it asks for is done.
        assertTrue(a.inShowcase);
        assertEquals(PrefaceState.ADD_PLAYER, a.state);
        assertTrue(name(-1, "A", OK));
        assertEquals(PrefaceState.EDIT_PLAYER, a.state);
        swipe(0);
        // During the EDIT_PLAYER step both the swipe above and a new add are refused, so the list
        // is still just A.
        assertFalse(name(-1, "B", OK));
        assertEquals("[A]", a.players.toString());
        assertTrue(name(0, "B", OK));
        assertEquals(PrefaceState.REMOVE_PLAYER, a.state);
        // During the REMOVE_PLAYER step editing is refused; only the swipe moves the tour on, and
        // it empties the list.
        assertFalse(name(0, "C", OK));
        swipe(0);
        assertEquals(PrefaceState.START_BUTTON, a.state);
        assertEquals("[]", a.players.toString());
        a.findViewById(R.id.id_btn_preface_start).performClick();
        // Start at the end of the tour only finishes the tour: after the idle the tour flag is
        // stored as false and no game is started.
        assertEquals(PrefaceState.START_DONE, a.state);
        idle();
        assertFalse(a.inShowcase);
        assertFalse(prefs(Constants.PREF_SHOWCASE).getBoolean("SHOW_PREFACE_SHOWCASE", true));
        assertNull(shadowOf(a).getNextStartedActivity());
        // The flag is left as the tour stored it, so reopening shows no tour and the screen is
        // IDLE.
        open(2, null);
        assertFalse(a.inShowcase);
        assertEquals(PrefaceState.IDLE, a.state);
    }

    @Test
    public void builderOutcomesAndKeptPreferences() {
        // Values are preset in every preference file, so the test can show that opening the
        // preface clears only the session file.
        prefs(Constants.PREF_STATS).edit().putInt("GAME_PLAYED_COUNTER", 5).putInt("USER_RATE_APP_STATUS", 2).commit();
        prefs(Constants.PREFERENCES).edit().putBoolean("SHOW_ANIMATION_SHOWCASE", false).commit();
        prefs(Constants.PREF_SESSION).edit().putString("PLAYER_NAMES", "Z").putInt("GAME_MODE", 2).commit();
        // a builder of the script game left without a scene is not ready for a sentence game
        SentenceBuilder.create(3);
        // Opening clears PREF_SESSION but keeps the stats and the home tour flag. Start with two
        // valid players then gives the internal-error toast, because the builder was created for
        // the script mode.
        open(2, false);
        assertTrue(prefs(Constants.PREF_SESSION).getAll().isEmpty());
        assertEquals(5, prefs(Constants.PREF_STATS).getInt("GAME_PLAYED_COUNTER", 0));
        assertEquals(2, prefs(Constants.PREF_STATS).getInt("USER_RATE_APP_STATUS", 0));
        assertFalse(prefs(Constants.PREF_SHOWCASE).getBoolean("SHOW_PREFACE_SHOWCASE", true));
        assertFalse(prefs(Constants.PREFERENCES).getBoolean("SHOW_ANIMATION_SHOWCASE", true));
        name(-1, "A", OK);
        name(-1, "B", OK);
        start(a.getString(R.string.str_preface_err_internal));

        SentenceBuilder.instance = null;
        SentenceBuilder.create(2);
        // input that does not match the count is refused: getState gives NOT_READY (documented),
        // so its INVALID_INPUT branch is never reached
        SentenceBuilder.instance.load(3, new String[] {"A", "B"});
        assertEquals(Phase.NOT_READY, SentenceBuilder.instance.getState());
    }
}
