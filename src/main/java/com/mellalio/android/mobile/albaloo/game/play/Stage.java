/*
 * Stage codes 1 to 5. values returns them in declaration order, so index i holds code i + 1, e.g.
 * PLAY at index 2.
 */
package com.mellalio.android.mobile.albaloo.game.play;

/**
 * Stages of a game.
 */
public final class Stage {

	protected Stage() {

	}

	public static final int INTRO = 1;
	public static final int SETUP = 2;
	public static final int PLAY = 3;
	public static final int SUMMARY = 4;
	public static final int FINISHED = 5;

	/** Returns the constants as int array. */
	public static int[] values() {

		return new int[] {INTRO, SETUP, PLAY, SUMMARY, FINISHED};
	}
}
