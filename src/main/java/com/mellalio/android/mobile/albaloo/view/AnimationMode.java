package com.mellalio.android.mobile.albaloo.view;

/**
 * Whether the home screen tour moves on or holds.
 */
public final class AnimationMode {

	protected AnimationMode() {

	}

	public static final int CONTINUE = 1;
	public static final int PAUSE = 2;

	/** Returns the constants as int array. */
	public static int[] values() {

		return new int[] {CONTINUE, PAUSE};
	}
}
