/*
 * Int codes 1 to 4, from ADDED to CLEARED. No code is 0 and there is no values method.
 */
package com.mellalio.android.mobile.albaloo.helpers;

/**
 * Kinds of change ChangeNotifyingList reports.
 */
public final class ChangeType {

	protected ChangeType() {

	}

	public static final int ADDED = 1;
	public static final int REMOVED = 2;
	public static final int REPLACED = 3;
	public static final int CLEARED = 4;
}
