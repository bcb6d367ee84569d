/*
 * Makes the layout inflater service of a wrapped context a single FontLayoutInflater built on
 * first request; every other service name is passed to the base context.
 */
package com.custom.fonts;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

/**
 * Context wrapper that hands out a {@link FontLayoutInflater} as its layout inflater service.
 */
public final class FontContextWrapper extends ContextWrapper {
    private FontLayoutInflater inflaterFactory;

    public FontContextWrapper(Context context) {
        super(context);
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (this.inflaterFactory == null) {
                // Built from the base context because LayoutInflater.from calls getSystemService,
                // so passing this wrapper here would call back into this method before the field
                // is set.
                this.inflaterFactory = new FontLayoutInflater(LayoutInflater.from(getBaseContext()
                ), this, false);
            }
            return this.inflaterFactory;
        }
        return super.getSystemService(name);
    }
}
