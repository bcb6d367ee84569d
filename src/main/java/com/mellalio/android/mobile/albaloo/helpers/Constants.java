/*
 * Maps each area of the app to a PreferenceType code. PREFS_RATE_APP and PREF_STATS both give
 * GAME_STATS, and PREF_SHOWCASE and PREFERENCES both give PREFERENCES, so each pair shares one
 * file. Only PREF_SESSION gives GAME_STATUS.
 */
package com.mellalio.android.mobile.albaloo.helpers;

/**
 * The preference file each part of the app keeps its values in. PREF_SESSION is cleared whole by
 * PrefaceActivity, so it shares its file with nothing else.
 */
public final class Constants {

	protected Constants() {

	}

	public static final int PREFS_APP = PreferenceType.APP_MODE;
	public static final int PREFS_RATE_APP = PreferenceType.GAME_STATS;
	public static final int PREF_SESSION = PreferenceType.GAME_STATUS;
	public static final int PREF_SHOWCASE = PreferenceType.PREFERENCES;
	public static final int PREF_STATS = PreferenceType.GAME_STATS;
	public static final int PREFERENCES = PreferenceType.PREFERENCES;
}
