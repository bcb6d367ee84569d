/*
 * Sets the typeface of a TextView from the shared TypefaceManager map. When the layout sets the
 * font attribute, that value picks one of the Custom styles; otherwise the choice follows whether
 * the view's current typeface is bold, italic, both or neither. Views that are not TextViews are
 * returned unchanged. The view factories in this package pass each view they create through apply.
 */
package com.custom.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * An object that will apply a typeface to a {@link View} instance.
 */
public final class TypefaceApplier {

    /**
     * Sets the typeface of {@code view} when it is a {@link TextView} and returns the view.
     */
    public static View apply(View view, Context context, AttributeSet attribute) {
        // Any other view type, and a null view from a delegate factory, skips all styling and is
        // returned as it came.
        if (view instanceof TextView) {
            TextView tvView = (TextView)view;

            // -1 means "attribute not set". It is also the default passed to getInt, so an absent
            // attribute leaves it at -1.
            int fontValue = -1;
            // Reads only the one font attribute from the layout attributes; the TypedArray is
            // recycled right after reading.
            TypedArray typedArray = context.obtainStyledAttributes(attribute, FontAttributes.Typekit);
            if (typedArray != null) {
                fontValue = typedArray.getInt(FontAttributes.Typekit_font, fontValue);
                typedArray.recycle();
            }
            // Example: font="3" in XML gives fontValue 3 and FontStyle.Custom3. A value outside 1
            // to 9, such as 0 or 12, matches no case and leaves the view's typeface as it was.
            if (fontValue != -1) {
                // If the value is set in XML, apply that font style
                switch (fontValue) {
                    case 1:
                        tvView.setTypeface(TypefaceManager.getInstance().getTypeface(FontStyle.Custom1));
                        break;
                    case 2:
                        tvView.setTypeface(TypefaceManager.getInstance().getTypeface(FontStyle.Custom2));
                        break;
                    case 3:
                        tvView.setTypeface(TypefaceManager.getInstance().getTypeface(FontStyle.Custom3));
                        break;
                    case 4:
                        tvView.setTypeface(TypefaceManager.getInstance().getTypeface(FontStyle.Custom4));
                        break;
                    case 5:
                        tvView.setTypeface(TypefaceManager.getInstance().getTypeface(FontStyle.Custom5));
                        break;
                    case 6:
                        tvView.setTypeface(TypefaceManager.getInstance().getTypeface(FontStyle.Custom6));
                        break;
                    case 7:
                        tvView.setTypeface(TypefaceManager.getInstance().getTypeface(FontStyle.Custom7));
                        break;
                    case 8:
                        tvView.setTypeface(TypefaceManager.getInstance().getTypeface(FontStyle.Custom8));
                        break;
                    case 9:
                        tvView.setTypeface(TypefaceManager.getInstance().getTypeface(FontStyle.Custom9));
                        break;
                }
            } else {
                // Without a font value set in XML, adjust for Bold and Italic
                Typeface typeface = tvView.getTypeface();
                // A view whose typeface is still null is treated as neither bold nor italic and
                // gets the Normal style.
                if (typeface != null && (typeface.isBold() || typeface.isItalic())) {
                    // pick the matching bold and/or italic typeface
                    if (typeface.isBold() && typeface.isItalic()) {
                        tvView.setTypeface(TypefaceManager.getInstance().getTypeface(FontStyle.BoldItalic));
                    } else if (typeface.isBold()) {
                        tvView.setTypeface(TypefaceManager.getInstance().getTypeface(FontStyle.Bold));
                    } else {
                        tvView.setTypeface(TypefaceManager.getInstance().getTypeface(FontStyle.Italic));
                    }
                } else {
                    // no bold or italic
                    tvView.setTypeface(TypefaceManager.getInstance().getTypeface(FontStyle.Normal));
                }
            }
        }
        // The same instance is returned, so a factory can hand its result straight back to the
        // inflater.
        return view;
    }

}
