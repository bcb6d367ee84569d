/*
 * Builds lookup tables once, at class load, that turn preface state, stage and side constants into
 * small case numbers for switch statements. Each constant's slot is its value minus one, so the
 * constants must start at 1 and stay within the table length. A larger value throws
 * ArrayIndexOutOfBoundsException, which is not caught.
 */
package com.mellalio.android.mobile.albaloo.view;

import com.mellalio.android.mobile.albaloo.game.Side;
import com.mellalio.android.mobile.albaloo.game.play.Stage;

// lookup tables from state constants to switch case indexes
final class OrdinalMaps {

    static final int[] prefaceStates = new int[PrefaceState.values().length];
    static final int[] stages;
    static final int[] sides;

    static {
        try {
            // NoSuchFieldError is swallowed, so a constant absent at run time leaves its slot at 0
            // while the rest of the table is still filled.
            prefaceStates[PrefaceState.ADD_PLAYER - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            prefaceStates[PrefaceState.REMOVE_PLAYER - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            prefaceStates[PrefaceState.EDIT_PLAYER - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            prefaceStates[PrefaceState.START_BUTTON - 1] = 4;
        } catch (NoSuchFieldError e) {}
        // Tables are sized from values().length, so a new constant grows the table, but its slot
        // stays 0 until a line is added here.
        stages = new int[Stage.values().length];
        try {
            stages[Stage.INTRO - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stages[Stage.SETUP - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stages[Stage.PLAY - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stages[Stage.SUMMARY - 1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stages[Stage.FINISHED - 1] = 5;
        } catch (NoSuchFieldError e) {}
        sides = new int[Side.values().length];
        try {
            sides[Side.MINE - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sides[Side.OPP - 1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
