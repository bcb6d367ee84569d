/*
 * Holds one process-wide map from FontStyle to Typeface, which the application fills at startup
 * and TypefaceApplier reads; loadFromAsset creates a typeface from an asset path.
 */
package com.custom.fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public final class TypefaceManager {

    private static TypefaceManager instance = new TypefaceManager();
    public Map typefaces;

    private TypefaceManager() {
        typefaces = new HashMap();
    }
    public static Typeface loadFromAsset(Context context, String assetPath) {
        return Typeface.createFromAsset(context.getAssets(), assetPath);
    }

    public static TypefaceManager getInstance() {
        return instance;
    }

    public final Typeface getTypeface(FontStyle fontStyle) {
        // A style with no entry in the map gives null.
        return (Typeface)typefaces.get(fontStyle);
    }
}
