package com.mellalio.android.mobile.albaloo.game.engine;

import com.mellalio.android.mobile.albaloo.game.TurnPhase;

/**
 * Maps each turn phase to the kind of engine created in
 * {@link GameEngine#getInstance()}.
 */
final class PhaseMap {

	/**
	 * One slot per phase, indexed by phase minus one. 1 means sequential, 2 random, and 0 no
	 * engine.
	 */
	static final int[] phaseIndices = new int[TurnPhase.valuesCopy().length];

	static {
		try {
			phaseIndices[TurnPhase.PHASE_THREE - 1] = 1;

		}
        catch (NoSuchFieldError e) {
		}

		try {
			phaseIndices[TurnPhase.PHASE_TWO - 1] = 2;

		}
        catch (NoSuchFieldError e) {
		}
	}
}
