/*
 * Enum of three eras. fromCode maps 1 to HISTORIC, 2 to OMEN, and any other code, including 0 and
 * negatives, to UNKNOWN.
 */
package com.mellalio.android.mobile.albaloo.story;

public enum Era {
    UNKNOWN, HISTORIC, OMEN;

    public static Era fromCode(int code) {
        switch (code) {
            case 1:
                return Era.HISTORIC;
            case 2:
                return Era.OMEN;
            default:
                return Era.UNKNOWN;
        }
    }
}
