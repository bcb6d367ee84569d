/*
 * Answer codes 1 to 4, and fromValue to turn a saved code back into an answer.
 */
package com.mellalio.android.mobile.albaloo.helpers;

/**
 * What the user answered to the rate prompt. RateAppManager saves the status as status - 1.
 */
public final class RateStatus {

	protected RateStatus() {

	}

	public static final int NONE = 1;
	public static final int REMIND_LATER = 2;
	public static final int NEVER = 3;
	public static final int RATED = 4;

	/**
	 * Get a status from its saved code, status - 1. 0, saved by nobody, and any unknown code give
	 * NONE.
	 */
	public static int fromValue(int code) {

		final int result;

		// A saved code is the status minus 1, so 1 gives REMIND_LATER (2), 2 gives NEVER (3) and 3
		// gives RATED (4). Any other code, 0, -1 or 7 alike, falls to NONE.
		switch (code) {

			case 1:
				result = REMIND_LATER;
				break;

			case 2:
				result = NEVER;
				break;

			case 3:
				result = RATED;
				break;

			case 0:
			default:
				result = NONE;
				break;
		}

		return result;
	}
}
