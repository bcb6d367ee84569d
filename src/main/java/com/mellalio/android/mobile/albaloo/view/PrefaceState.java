/*
 * Six setup-tour steps as codes 1 to 6. values returns them in order, so a step's index is its
 * code minus one, e.g. START_BUTTON at index 4.
 */
package com.mellalio.android.mobile.albaloo.view;

/**
 * Steps of the player setup tour.
 */
public final class PrefaceState {

	protected PrefaceState() {

	}

	public static final int IDLE = 1;
	public static final int ADD_PLAYER = 2;
	public static final int EDIT_PLAYER = 3;
	public static final int REMOVE_PLAYER = 4;
	public static final int START_BUTTON = 5;
	public static final int START_DONE = 6;

	/** Returns the constants as int array. */
	public static int[] values() {

		return new int[] {IDLE, ADD_PLAYER, EDIT_PLAYER, REMOVE_PLAYER, START_BUTTON, START_DONE};
	}
}
