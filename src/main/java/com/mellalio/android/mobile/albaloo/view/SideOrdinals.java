package com.mellalio.android.mobile.albaloo.view;

import com.mellalio.android.mobile.albaloo.game.Side;

// lookup table from side constants to switch case indexes
final class SideOrdinals {

    static final int[] sides = new int[Side.values().length];

    static {
        try {
            // Side constants are 1-based. MINE maps to case 1 and OPP to case 2. A missing
            // constant stays 0.
            sides[Side.MINE - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sides[Side.OPP - 1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
