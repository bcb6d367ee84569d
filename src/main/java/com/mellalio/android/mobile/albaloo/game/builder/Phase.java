/*
 * Int codes 1 to 5, with OK last; there is no values method, and no code is 0.
 */
package com.mellalio.android.mobile.albaloo.game.builder;

/**
 * Outcomes of SentenceBuilder.getState.
 */
public final class Phase {

	protected Phase() {

	}

	public static final int NOT_READY = 1;
	public static final int INVALID_INPUT = 2;
	public static final int TOO_FEW_WORDS = 3;
	public static final int TOO_MANY_WORDS = 4;
	public static final int OK = 5;
}
