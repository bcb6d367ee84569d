/*
 * Two int codes for the sides, MINE = 1 and OPP = 2; values returns them in that order.
 */
package com.mellalio.android.mobile.albaloo.game;

/**
 * Sides of a game.
 */
public final class Side {

	protected Side() {

	}

	public static final int MINE = 1;
	public static final int OPP = 2;

	/** Returns the constants as int array. */
	public static int[] values() {

		return new int[] {MINE, OPP};
	}
}
