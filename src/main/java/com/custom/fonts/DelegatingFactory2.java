package com.custom.fonts;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Implements {@link android.view.LayoutInflater.Factory2} by delegating to another instance and
 * applying the typeface to the views it creates.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class DelegatingFactory2 implements LayoutInflater.Factory2 {
    /**
     * The factory that creates the views.
     */
    protected final LayoutInflater.Factory2 delegate;
    /**
     * The object responsible for applying fonts to the created views.
     */
    protected final TypefaceApplier applier;

    /**
     * Wraps {@code delegate} in a {@code DelegatingFactory2}.
     *
     * @param delegate The object that creates the inflated View instances.
     */
    public DelegatingFactory2(LayoutInflater.Factory2 delegate, TypefaceApplier applier) {
        this.delegate = delegate;
        this.applier = applier;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // The delegate creates the view first. The typeface is then applied with the same context
        // and attributes, and a null view is passed through as null.
        return applier.apply(delegate.onCreateView(parent, name, context, attrs), context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Same as above for the variant without a parent.
        return applier.apply(delegate.onCreateView(name, context, attrs), context, attrs);
    }
}
