/*
 * Engine that picks questions at random from a grid of players, one per text, and four sets. Two
 * tables of unused indices, sets per player and players per set, are filled in start, and each
 * selectNext removes one entry from each. answer records the translation, adds unready progress to
 * answered and advances the state.
 */
package com.mellalio.android.mobile.albaloo.game.engine;

import com.mellalio.android.mobile.albaloo.helpers.AppUtils;
import com.mellalio.android.mobile.albaloo.model.ModelKey;
import com.mellalio.android.mobile.albaloo.model.Utterance;
import com.mellalio.android.mobile.albaloo.story.Narrative;
import com.mellalio.android.mobile.albaloo.story.Sentence;

import java.util.LinkedList;

public final class RandomEngine extends GameEngine {

	private LinkedList[] unusedSetsByPlayer;
	private LinkedList[] unusedPlayersBySet;

	private int lastSetId;
	private int lastPlayerIndex;

	protected RandomEngine() {

	}

	@SuppressWarnings("unchecked")
	@Override
	public final void answer(String message) {

		super.answer(message);

		if (state == EngineState.ANSWERED) {

			final Narrative progress = (Narrative) sentences.get(lastPlayerIndex);

			if (!progress.isReady()) {

				answered.add(progress);
			}

			state = EngineState.AFTER_ANSWER;
			advanceState();
		}
	}

	@Override
	public final boolean start() {

		boolean result = false;

		super.start();

		if (state == EngineState.STARTED) {

			// Each player row starts with set ids 0 to 3, and each of the 4 set rows starts with
			// every player index from 0 to textCount - 1.
			unusedSetsByPlayer = new LinkedList[textCount];

			for (int i = 0; i < textCount; i++) {

				unusedSetsByPlayer[i] = new LinkedList();

				for (int j = 0; j < 4; j++) {
					unusedSetsByPlayer[i].add(j);
				}
			}

			unusedPlayersBySet = new LinkedList[4];

			for (int i = 0; i < 4; i++) {

				unusedPlayersBySet[i] = new LinkedList();

				for (int j = 0; j < textCount; j++) {
					unusedPlayersBySet[i].add(j);
				}
			}

			lastPlayerIndex = 0;
			lastSetId = 0;
			state = EngineState.TEXT_READY;
			result = true;
		}

		return result;
	}

	@Override
	public final void selectNext() {

		if (state == EngineState.TEXT_SELECTED) {

			try {

				// The set comes from the row of the current text, but the player is drawn from
				// that set's own list, so lastPlayerIndex can differ from textIndex.
				final LinkedList setsForPlayer = unusedSetsByPlayer[textIndex];
				if (setsForPlayer.size() == 0) {
					throw new RuntimeException(
							"Logical error, no set to ask for, from selected player.");
				}

				lastSetId = (Integer) setsForPlayer.remove(AppUtils
						.randomUpTo(setsForPlayer.size() - 1));

				final LinkedList playersForSet = unusedPlayersBySet[lastSetId];
				if (playersForSet.size() == 0) {
					throw new RuntimeException(
							"Logical error, no player left with selected set!");
				}

				lastPlayerIndex = (Integer) playersForSet.remove(AppUtils
						.randomUpTo(playersForSet.size() - 1));

				final Sentence sentence = (Sentence) sentences
						.get(lastPlayerIndex);

				// lastSetId runs from 0 to 3, so each sentence's variables list needs at least
				// four entries.
				currentVariable = (com.mellalio.android.mobile.albaloo.model.text.Sentence) sentence.variables
						.get(lastSetId);
				final ModelKey ownerKey = new ModelKey(
						currentVariable.getOwner());

				final LinkedList questions = (LinkedList) termsByKey
						.get(ownerKey);

				// Uses the first occurrence without a note, or index 0 when all have one.
				itemIndex = 0;

				for (int i = 0; i < questions.size(); i++) {
					if (!((Utterance) questions.get(i)).hasNote()) {

						itemIndex = i;
						break;
					}
				}

				currentWord = ((Utterance) questions.get(itemIndex)).text;
				state = EngineState.SENTENCE_SELECTED;

			} catch (RuntimeException e) {

				// On failure the state stays TEXT_SELECTED and the exception is only printed.
				e.printStackTrace();
			}
		}
	}
}
