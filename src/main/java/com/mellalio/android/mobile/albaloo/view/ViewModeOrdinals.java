package com.mellalio.android.mobile.albaloo.view;

// lookup table from animation mode constants to switch case indexes
final class ViewModeOrdinals {

    static final int[] animationModes = new int[AnimationMode.values().length];

    static {
        try {
            // AnimationMode constants are 1-based. A missing constant leaves its slot 0, which
            // matches no case.
            animationModes[AnimationMode.CONTINUE - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            animationModes[AnimationMode.PAUSE - 1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
