package com.mellalio.android.mobile.albaloo.helpers.listview;

/**
 * Called once per batch, after every pending collapse has finished.
 */
public interface DismissCallback {
    /**
     * Called once the view is dismissed.
     *
     * @param reverseSortedPositions An array of positions to dismiss, sorted in descending order
     *                               for convenience.
     */
    void onDismiss(int[] reverseSortedPositions);
}
