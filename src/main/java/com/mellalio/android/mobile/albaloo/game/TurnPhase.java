package com.mellalio.android.mobile.albaloo.game;

public final class TurnPhase {

	protected TurnPhase() {

	}

	public static final int PHASE_ONE = 1;
	public static final int PHASE_TWO = 2;
	public static final int PHASE_THREE = 3;

	/** Returns the constants as int array. */
	public static int[] valuesCopy() {

		// Returns a clone so callers cannot change the shared array.
		return values.clone();
	}


	/**
	 * Get a phase specified by a raw (numeric) code.
	 * 
	 * @param code
	 *            the compact code of a phase.
	 * @return the phase specified by the given {@code code}.
	 */
	public static int fromCode(int code) {

		final int result;

		// Codes are zero-based and phases one-based: 0→PHASE_ONE, 1→PHASE_TWO, 2→PHASE_THREE. Any
		// other code falls back to PHASE_ONE.
		switch (code) {

			case 1:
				result = PHASE_TWO;
				break;

			case 2:
				result = PHASE_THREE;
				break;

			case 0:
			default:
				result = PHASE_ONE;
				break;
		}

		return result;
	}

	private static final int[] values = {PHASE_ONE, PHASE_TWO, PHASE_THREE};
}
