/*
 * Engine that asks for the variables of one scene in rank order. start takes the first sentence as
 * the scene in progress, and selectNext walks its rank buckets upward, picking a random
 * untranslated variable from the lowest rank that still has one. When no rank is left the scene is
 * disabled, and finish ends the game once the answers reach the scene's minimum.
 */
package com.mellalio.android.mobile.albaloo.game.engine;

import com.mellalio.android.mobile.albaloo.game.IndexedBucketList;
import com.mellalio.android.mobile.albaloo.helpers.AppUtils;
import com.mellalio.android.mobile.albaloo.model.ModelKey;
import com.mellalio.android.mobile.albaloo.model.Utterance;
import com.mellalio.android.mobile.albaloo.story.Scene;
import com.mellalio.android.mobile.albaloo.model.text.Sentence;

import java.util.Iterator;
import java.util.LinkedList;

public final class SequentialEngine extends GameEngine {

	private Scene progress;

	protected SequentialEngine() {

	}

	@Override
	public final void answer(String message) {

		super.answer(message);

		if (state == EngineState.ANSWERED) {

			state = EngineState.AFTER_ANSWER;
			this.advanceState();
		}
	}

	@Override
	public final boolean start() {

		boolean result = false;

		super.start();

		if (state == EngineState.STARTED) {

			progress = (Scene) sentences.get(0);
			answered.add(progress);
			state = EngineState.TEXT_READY;
			result = true;
		}

		return result;
	}

	@Override
	public final void selectNext() {

		if (state == EngineState.TEXT_SELECTED) {

			try {

				LinkedList list;
				Sentence selected;

				// Walk the ranks until one still has untranslated variables.
				while (true) {

					// progress.rank is stored on the scene, so ranks only move forward; for
					// example with maxIndex 2, a fully translated rank 1 moves on to rank 2, and
					// past rank 2 the list comes back empty.
					if (progress.rank > progress.order.maxIndex) {

						list = new LinkedList();
						break;
					}

					final IndexedBucketList order = progress.order;

					final LinkedList bucket = order.maxIndex >= progress.rank
							&& progress.rank > 0 ? (LinkedList) order.buckets
							.get(progress.rank)
							: null;

					list = new LinkedList();
					final Iterator it = bucket.iterator();

					while (it.hasNext()) {

						final Sentence variable = (Sentence) it.next();

						if (!variable.hasTranslation()) {
							list.add(variable);
						}
					}

					if (list.size() == 0) {
						progress.rank++;
						continue;

					}
                    else {
						break;
					}
				}

				if (list.size() == 0) {
					progress.enabled = false;
					progress.gate = null;
					selected = null;

				}
                else {

					selected = (Sentence) list.get(AppUtils
							.randomUpTo(list.size() - 1));

					// The last untranslated variable of a rank is stored as the scene's gate.
					if (list.size() == 1) {
						progress.gate = selected;
					}
				}

				currentVariable = selected;

				// With nothing left the state goes straight to AFTER_ANSWER without advanceState,
				// so the listener is not notified here.
				if (currentVariable == null) {
					state = EngineState.AFTER_ANSWER;
					return;
				}

				final ModelKey ownerKey = new ModelKey(
						currentVariable.getOwner());

				final LinkedList questions = (LinkedList) termsByKey
						.get(ownerKey);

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

				e.printStackTrace();
			}
		}
	}

	public final boolean isFinished() {

		// Finishing requires answeredCount to reach the scene's minMustFilled count.
		return answeredCount >= progress.minMustFilled;
	}

	public final void finish() {

		// finish acts from any state once isFinished holds; advanceState then turns FINISHING into
		// FINISHED and notifies the listener.
		if (isFinished()) {

			state = EngineState.FINISHING;
			advanceState();
		}
	}
}
