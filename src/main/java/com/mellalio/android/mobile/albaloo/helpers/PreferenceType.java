/*
 * Int codes 1 to 4 that pick a preference file. Constants gives several areas of the app the same
 * code, and they then share that file.
 */
package com.mellalio.android.mobile.albaloo.helpers;

/**
 * Preference files that AppUtils.getPreferences opens, one each.
 */
public final class PreferenceType {

	protected PreferenceType() {

	}

	public static final int APP_MODE = 1;
	public static final int GAME_STATUS = 2;
	public static final int PREFERENCES = 3;
	public static final int GAME_STATS = 4;
}
