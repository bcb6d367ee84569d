/*
 * Base of the translation game engines, run as a state machine over EngineState. start copies
 * texts, sentences and occurrence lists from the SentenceBuilder singleton, then callers alternate
 * nextText, selectNext and answer. advanceState moves on to TEXT_READY or FINISHED and notifies
 * the listener. Subclasses set TEXT_READY after start and choose the variable in selectNext, while
 * the base answer only records the translation and leaves ANSWERED for them to resolve.
 */
package com.mellalio.android.mobile.albaloo.game.engine;

import com.mellalio.android.mobile.albaloo.game.builder.Phase;
import com.mellalio.android.mobile.albaloo.game.builder.SentenceBuilder;
import com.mellalio.android.mobile.albaloo.model.ModelKey;
import com.mellalio.android.mobile.albaloo.model.text.Sentence;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class GameEngine {

	public int state;
	public int totalCount;

	public int answeredCount;

	protected int itemIndex;
	protected int textCount;
	protected int textIndex;
	protected HashMap termsByKey;
	protected String[] texts;

	protected Sentence currentVariable;
	protected String currentText;
	protected String currentWord;
	protected LinkedList answered;
	protected LinkedList sentences;

	public EngineListener listener;

	public static GameEngine instance;


	protected GameEngine() {

		state = EngineState.IDLE;
	}


	/**
	 * Returns the engine matching the mode of the current builder, creating it
	 * on the first call once a builder exists.
	 *
	 * @return the engine for the current mode, or null if none applies.
	 */
	public static GameEngine getInstance() {

		// Once created, the instance is reused, so a later change of builder mode does not switch
		// the engine type. A mode whose phaseIndices entry is 0, such as phase one, leaves
		// instance null and later calls try again.
		if (instance != null) {
			return instance;

		}
        else if (SentenceBuilder.instance != null) {

			final int mode = SentenceBuilder.instance.mode;

			// The third phase runs sequentially, the second one randomly.
			switch (PhaseMap.phaseIndices[mode - 1]) {

				case 1:
					instance = new SequentialEngine();
					break;

				case 2:
					instance = new RandomEngine();
					break;

				default:
					break;
			}
		}

		return instance;
	}

	public boolean start() {

		boolean result = false;

		if (state == EngineState.IDLE) {

			// Requires SentenceBuilder.instance to be set. Runs only from IDLE with an OK
			// builder; otherwise returns false and keeps the state.
			final SentenceBuilder builder = SentenceBuilder.instance;

			if (builder.getState() == Phase.OK) {

				textCount = builder.wordCount;
				termsByKey = builder.occurrences;
				sentences = new LinkedList(Arrays.asList(builder
						.getSentences()));
				texts = builder.input;
				totalCount = 0;

				// totalCount is the number of occurrences across all keys, for example lists of 2
				// and 3 give 5; advanceState compares answeredCount against it.
				Iterator iterator = termsByKey.values().iterator();
				while (iterator.hasNext()) {
					LinkedList current = (LinkedList) iterator.next();
					totalCount += current.size();
				}

				answered = new LinkedList();
				answeredCount = 0;
				// Starting at -1 makes the first nextText select text 0.
				textIndex = -1;
				itemIndex = 0;
				currentVariable = null;
				state = EngineState.STARTED;
				result = true;
			}

		}

		return result;
	}

	public abstract void selectNext();

	public final void nextText() {

		if (state == EngineState.TEXT_READY) {

			// Wraps around: with textCount 3, index 2 goes back to 0.
			if (textIndex == textCount - 1) {
				textIndex = 0;

			}
            else {
				textIndex++;
			}

			currentText = texts[textIndex];
			state = EngineState.TEXT_SELECTED;
		}
	}

	protected final void advanceState() {

		if (state == EngineState.FINISHING) {
			state = EngineState.FINISHED;

		}
        else if (state == EngineState.AFTER_ANSWER) {

			if (answeredCount >= totalCount) {
				state = EngineState.FINISHED;

			}
            else {
				state = EngineState.TEXT_READY;
			}
		}

		// The listener hears only about the state just reached, after the transition above.
		if (listener != null) {

			if (state == EngineState.FINISHED) {
				listener.onComplete();

			}
            else if (state == EngineState.TEXT_READY) {
				listener.onNextText();
			}
		}
	}

	public void answer(String message) {

		if (state == EngineState.SENTENCE_SELECTED) {

			currentVariable.setTranslation(message);

			final ModelKey ownerKey = new ModelKey(currentVariable.getOwner());
			LinkedList list = (LinkedList) this.termsByKey.get(ownerKey);
			// Removes the occurrence at itemIndex, which the subclass's selectNext set for this
			// owner key, so each answer consumes one occurrence.
			list.remove(itemIndex);

			answeredCount++;
			state = EngineState.ANSWERED;
		}
	}

	public final LinkedList getAnswered() {

		return answered;
	}

	public final String getCurrentWord() {

		return currentWord;
	}

	public final String getCurrentText() {

		return currentText;
	}
}
