/*
 * Builds the preface and game screens with Robolectric and plays turns the way a player would, by
 * typing into the answer field and tapping the answer button. The static helpers are shared with
 * EpilogueTest. preface adds two players and, for the script mode, picks a scene first; flow
 * starts the game from the preface and builds the flow activity from the intent it started; answer
 * and playOut drive turns. Builder, engine, manager and session are static singletons, so reset
 * must run before a game is set up. The main looper is idled after each tap so that posted screen
 * updates have landed before anything is read.
 */
package com.mellalio.android.mobile.albaloo.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mellalio.android.mobile.albaloo.R;
import com.mellalio.android.mobile.albaloo.database.ScriptRepository;
import com.mellalio.android.mobile.albaloo.game.GameManager;
import com.mellalio.android.mobile.albaloo.game.GameSession;
import com.mellalio.android.mobile.albaloo.game.TurnPhase;
import com.mellalio.android.mobile.albaloo.game.builder.SentenceBuilder;
import com.mellalio.android.mobile.albaloo.game.engine.GameEngine;
import com.mellalio.android.mobile.albaloo.helpers.AppUtils;
import com.mellalio.android.mobile.albaloo.helpers.Constants;
import com.mellalio.android.mobile.albaloo.story.Era;
import com.mellalio.android.mobile.albaloo.story.Narrative;
import com.mellalio.android.mobile.albaloo.story.Scene;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The game screen: turns shown and answered through the screen, up to the epilogue. */
@RunWith(RobolectricTestRunner.class)
public class FlowTest {
    @Before
    public void reset() {
        // Nulling every singleton makes the next create or getInstance build fresh state; one left
        // in place would bring an earlier game's players or turns into this one.
        SentenceBuilder.instance = null;
        GameEngine.instance = null;
        GameManager.instance = null;
        GameSession.instance = null;
    }

    static ActivityController<PrefaceActivity> preface(int phase) {
        // The preface tour is switched off so that the screen opens in its normal state and taps
        // go to the real buttons.
        AppUtils.getPreferences(Constants.PREF_SHOWCASE).edit().putBoolean("SHOW_PREFACE_SHOWCASE", false).commit();
        // Only the script mode needs a scene chosen beforehand; it takes the first OMEN-genre
        // scene and closes the repository afterwards.
        if (phase == TurnPhase.PHASE_THREE) {
            ScriptRepository scripts = new ScriptRepository();
            GameManager.getInstance().selectedScene = (Scene) scripts.findByGenre(Era.OMEN).getFirst();
            scripts.close();
        }
        ActivityController<PrefaceActivity> c = Robolectric.buildActivity(PrefaceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrefaceActivity.class).putExtra("GameMode", phase - 1)).setup();
        c.get().players.addAndNotify("Ann");
        c.get().players.addAndNotify("Bob");
        return c;
    }

    static FlowActivity flow(PrefaceActivity p) {
        p.startGame(null);
        // The flow activity is built from the exact intent that startGame fired, so it sees the
        // extras the preface set.
        FlowActivity f = Robolectric.buildActivity(FlowActivity.class, shadowOf(p).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return f;
    }

    static String text(FlowActivity f, int id) {
        return ((TextView) f.findViewById(id)).getText().toString();
    }

    /** Answers the shown turn through the screen; returns the player it showed. */
    static String answer(FlowActivity f, String a) {
        String player = text(f, R.id.id_flow_player);
        ((TextView) f.findViewById(R.id.id_flow_answer)).setText(a);
        // The text is set straight into the field and the answer button is clicked; the idle
        // afterwards lets the next turn be drawn before the caller reads it.
        f.findViewById(R.id.id_flow_btn_answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    /** Plays until the screen finishes; returns the answers given. */
    static List<String> playOut(FlowActivity f) {
        List<String> answers = new ArrayList<>();
        // The loop is capped at 20 answers so that a game that never finishes cannot loop forever.
        // The answers "ans0x", "ans1x" and so on are all different, so each one can be found in
        // the story afterwards.
        for (int i = 0; i < 20 && !f.isFinishing(); i++) {
            answers.add("ans" + i + "x");
            answer(f, answers.get(i));
        }
        return answers;
    }

    static void assertEpilogueStarted(FlowActivity f, int phase) {
        Intent next = shadowOf(f).getNextStartedActivity();
        assertEquals(EpilogueActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phase - 1, next.getIntExtra("GAME_MODE", -1));
        assertTrue(f.isFinishing());
    }

    @Test
    public void sentenceGameAlternatesPlayersFillsTheSentencesAndCountsTheGame() {
        SharedPreferences stats = AppUtils.getPreferences(Constants.PREF_STATS);
        // The counter is preset to 5 so that the later check for 6 shows a finished game adds
        // exactly one.
        stats.edit().putInt("GAME_PLAYED_COUNTER", 5).commit();
        FlowActivity f = flow(preface(TurnPhase.PHASE_TWO).get());
        assertEquals(View.GONE, f.findViewById(R.id.id_flow_btn_finish).getVisibility());
        String question = text(f, R.id.id_flow_question);
        assertFalse(question.isEmpty());

        // A blank answer is not sent: the same turn stays.
        answer(f, "   ");
        // answeredCount staying at 0 and the same question still on screen both show that the
        // blank answer was not sent.
        assertEquals(0, f.engine.answeredCount);
        assertEquals(question, text(f, R.id.id_flow_question));

        List<String> shown = new ArrayList<>();
        List<String> answers = new ArrayList<>();
        // Eight answers from two players: the shown player must change every turn, which gives
        // four turns each, and the epilogue starts after the eighth.
        for (int i = 0; i < 8; i++) {
            assertFalse(f.isFinishing());
            answers.add("ans" + i + "x");
            shown.add(answer(f, answers.get(i)));
            if (i > 0) assertNotEquals(shown.get(i - 1), shown.get(i));
        }
        assertEquals(4, Collections.frequency(shown, "Ann"));
        assertEquals(4, Collections.frequency(shown, "Bob"));
        assertEpilogueStarted(f, TurnPhase.PHASE_TWO);
        assertEquals(6, stats.getInt("GAME_PLAYED_COUNTER", 0));

        List<?> sentences = f.engine.getAnswered();
        assertEquals(2, sentences.size());
        int found = 0;
        for (Object o : sentences) {
            String d = ((Narrative) o).describe();
            // XOR requires that each sentence mentions exactly one of the two players, never both
            // and never neither.
            assertTrue(d, d.contains("Ann") ^ d.contains("Bob"));
            for (String a : answers) if (d.contains(a)) found++;
        }
        // With answers ans0x to ans7x, none of them is a substring of another, so a count of 8
        // means every answer landed in some sentence.
        assertEquals(8, found);
    }

    @Test
    public void scriptGameRunsToTheEndAndPlayingAgainStartsANewGame() {
        ActivityController<PrefaceActivity> c = preface(TurnPhase.PHASE_THREE);
        FlowActivity f = flow(c.get());
        // The preface is paused and stopped, as it is when the flow covers it, so that restart and
        // resume below model coming back to it.
        c.pause().stop();
        List<String> answers = playOut(f);
        assertEpilogueStarted(f, TurnPhase.PHASE_THREE);
        String story = GameManager.getInstance().selectedScene.describe();
        for (String a : answers) assertTrue(story, story.contains(a));

        // Back to the players, start again: a new engine shows its first turn.
        GameEngine old = GameEngine.instance;
        c.restart().resume();
        FlowActivity again = flow(c.get());
        // A different engine instance shows that starting again builds a new game instead of
        // reusing the finished engine.
        assertNotSame(old, GameEngine.instance);
        assertSame(again.engine, GameEngine.instance);
        assertTrue(List.of("Ann", "Bob").contains(text(again, R.id.id_flow_player)));
        assertFalse(text(again, R.id.id_flow_question).isEmpty());
        answer(again, "again");
        assertEquals(1, again.engine.answeredCount);
    }

    @Test
    public void finishEndsTheStoryOnlyOnceTheScenesMinimumIsAnswered() {
        FlowActivity f = flow(preface(TurnPhase.PHASE_THREE).get());
        View finish = f.findViewById(R.id.id_flow_btn_finish);
        assertEquals(View.VISIBLE, finish.getVisibility());
        // The finish button stays disabled and starts nothing until minMustFilled answers are in.
        // With a minimum of 3, for example, three clicks are refused and then the fourth click
        // ends the story.
        int duration = GameManager.getInstance().selectedScene.minMustFilled;
        for (int i = 0; i < duration; i++) {
            assertFalse(finish.isEnabled());
            finish.performClick();
            assertNull(shadowOf(f).getNextStartedActivity());
            answer(f, "a" + i);
        }
        assertTrue(finish.isEnabled());
        finish.performClick();
        assertEpilogueStarted(f, TurnPhase.PHASE_THREE);
    }
}
