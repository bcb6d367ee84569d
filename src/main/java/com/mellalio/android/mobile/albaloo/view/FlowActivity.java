/*
 * Game screen. onCreate reads the mode, replaces the GameEngine singleton, attaches a
 * FlowGameListener, starts the engine, and posts the first turn. showNextText moves the engine to
 * its next text and word and shows them. It also clears the answer field and posts a task that
 * focuses the field and opens the keyboard. sendAnswer hands a trimmed, non-blank answer to
 * engine.answer. The two static run methods give code outside the activity a way to run
 * showNextText and the focus step with this activity.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mellalio.android.mobile.albaloo.R;
import com.mellalio.android.mobile.albaloo.game.TurnPhase;
import com.mellalio.android.mobile.albaloo.game.engine.GameEngine;
import com.mellalio.android.mobile.albaloo.game.engine.SequentialEngine;
import com.mellalio.android.mobile.albaloo.helpers.AppUtils;

/**
 * Game screen. Each turn shows whose turn it is and the question; the answer goes to the engine,
 * which brings the next turn or, at the end, the epilogue.
 */
public class FlowActivity extends BaseActivity {
    /**
     * Held as a TurnPhase value, read from the GAME_MODE extra's code.
     */
    int gameMode;
    GameEngine engine;
    private TextView playerText, questionText;
    private EditText answerInput;
    private View finishButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow);

        // A missing extra reads as 0 and goes through TurnPhase.fromCode like any other code.
        gameMode = TurnPhase.fromCode(getIntent().getIntExtra("GAME_MODE", 0));
        playerText = (TextView) findViewById(R.id.id_flow_player);
        questionText = (TextView) findViewById(R.id.id_flow_question);
        answerInput = (EditText) findViewById(R.id.id_flow_answer);
        finishButton = findViewById(R.id.id_flow_btn_finish);

        // Only a story can be ended early.
        if (gameMode == TurnPhase.PHASE_THREE) {
            finishButton.setOnClickListener(new FlowRetryClickListener(this));
        } else {
            finishButton.setVisibility(View.GONE);
        }

        // A finished engine cannot start again, so every game gets a new one.
        GameEngine.instance = null;
        engine = GameEngine.getInstance();
        // The listener is in place before start runs.
        engine.listener = new FlowGameListener(this);
        engine.start();

        // The first turn starts once the screen is laid out.
        playerText.post(new FlowDeferredTask(this));
    }

    static void runDeferredTask(FlowActivity activity) {
        activity.showNextText();
    }

    static void runPostedTask(FlowActivity activity) {
        activity.answerInput.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(activity.answerInput, InputMethodManager.SHOW_IMPLICIT);
    }

    final void showNextText() {
        // nextText and selectNext run before the getters, so the text and word shown belong to the
        // new turn.
        engine.nextText();
        engine.selectNext();
        playerText.setText(engine.getCurrentText());
        questionText.setText(engine.getCurrentWord());
        // Clearing the field keeps the last answer from carrying into this turn.
        answerInput.setText("");
        if (gameMode == TurnPhase.PHASE_THREE) {
            // In story mode the engine is cast to SequentialEngine. Finish is enabled only while
            // isFinished is true, and this is checked again every turn.
            finishButton.setEnabled(((SequentialEngine) engine).isFinished());
        }
        // The answer field takes focus and the keyboard once the turn is shown.
        answerInput.post(new FlowPostedTask(this));
    }

    public void sendAnswer(View v) {
        // Trimmed before the check, so "  yes " is sent as "yes".
        String answer = answerInput.getText().toString().trim();
        // A blank answer is not sent, as a blank player name is not added.
        if (!AppUtils.isBlank(answer)) {
            engine.answer(answer);
        }
    }

    /**
     * Readies the screen for the end of the story: the answer field is cleared and the keyboard
     * closed.
     */
    final void prepareRetry() {
        // The keyboard is hidden through the answer field's window token; flag 0 asks for no
        // special hide behavior.
        answerInput.setText("");
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(answerInput.getWindowToken(), 0);
    }
}
