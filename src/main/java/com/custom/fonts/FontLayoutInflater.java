/*
 * Makes inflated views go through TypefaceApplier on two paths: factories are wrapped in
 * FontFactory or FontFactory2, and framework views that no factory created get the typeface in
 * onCreateView. The constructor re-wraps the factories copied from the original inflater, except
 * for a clone made by cloneInContext. That clone's source is already a FontLayoutInflater, so its
 * factories are wrapped already. setFactory and setFactory2 let an existing wrapper through
 * unchanged, so wrappers never nest. processCreatedView takes a view a factory returned. When that
 * view is null and its name has a package, it creates the view with the given context put into
 * LayoutInflater's constructor arguments for that one call.
 */
package com.custom.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Field;

/**
 * A {@link LayoutInflater} that gives the app typeface to the text views it inflates. Factories
 * set on it are wrapped in {@link FontFactory} or {@link FontFactory2}, and the views no factory
 * creates get the typeface when this inflater creates them.
 */
public final class FontLayoutInflater extends LayoutInflater {
    /**
     * Packages tried for a framework name without one, in the order the phone's own inflater
     * tries them.
     */
    private static final String[] FRAMEWORK_PREFIXES = {"android.widget.", "android.webkit.", "android.app."};

    /**
     * A single applier is handed to every wrapper this inflater makes.
     */
    private final TypefaceApplier applier = new TypefaceApplier();
    /**
     * LayoutInflater's constructor arguments; the first one is the context views are created
     * with.
     */
    private Field constructorArgs;

    /**
     * cloneInContext passes cloned as true; a Factory2 is re-set in preference to a plain Factory,
     * so only one of them is wrapped here.
     */
    public FontLayoutInflater(LayoutInflater original, Context newContext, boolean cloned) {
        super(original, newContext);
        // A clone copies the factories of a FontLayoutInflater, which are wrapped already.
        if (!cloned) {
            if (getFactory2() != null) {
                // Hands the factory copied from the original back through the override below,
                // which wraps it.
                setFactory2(getFactory2());
            } else if (getFactory() != null) {
                setFactory(getFactory());
            }
        }
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        return new FontLayoutInflater(this, newContext, true);
    }

    @Override
    public void setFactory(Factory factory) {
        // A FontFactory passes through as it is, so the constructor's re-set or a repeated call
        // never wraps a wrapper.
        super.setFactory(factory instanceof FontFactory ? factory : new FontFactory(factory, this, applier));
    }

    @Override
    public void setFactory2(Factory2 factory) {
        // Same rule as setFactory, for FontFactory2.
        super.setFactory2(factory instanceof FontFactory2 ? factory : new FontFactory2(factory, this, applier));
    }

    /**
     * Creates a framework view that no factory created, such as a TextView or a LinearLayout.
     */
    @Override
    protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        View view = null;
        // The first package whose class exists ends the loop, e.g. "Button" is found as
        // android.widget.Button before android.webkit is tried.
        for (String prefix : FRAMEWORK_PREFIXES) {
            try {
                view = createView(name, prefix, attrs);
                break;
            } catch (ClassNotFoundException e) {
                // not in this package, try the next one
            }
        }
        // No prefix matched, so the superclass's own lookup runs; if it fails too, its
        // ClassNotFoundException leaves this method.
        if (view == null) {
            view = super.onCreateView(name, attrs);
        }
        // Every view created here, whichever path made it, goes through TypefaceApplier.apply with
        // this inflater's context.
        return TypefaceApplier.apply(view, getContext(), attrs);
    }

    /**
     * Creates a custom view (a name with a package) that the factory left to the inflater, with
     * the inflating context. Any other view is returned as it is.
     */
    View processCreatedView(View view, String name, Context context, AttributeSet attrs) {
        // A view the factory did make, or a bare name such as "TextView", is returned untouched;
        // only a null result with a dotted name such as "com.example.MyView" is created here.
        if (view != null || name.indexOf('.') < 0) {
            return view;
        }
        // The field is looked up once and kept. If the lookup gives null, the view is still
        // created, but without the context swap.
        if (constructorArgs == null) {
            constructorArgs = ReflectionUtils.findField(LayoutInflater.class, "mConstructorArgs");
        }
        Object[] args = constructorArgs == null ? null : (Object[]) ReflectionUtils.readField(constructorArgs, this);
        Object previous = null;
        if (args != null) {
            // The old first argument is saved because the array belongs to LayoutInflater and is
            // used for later views too.
            previous = args[0];
            args[0] = context;
        }
        try {
            // A null prefix makes createView treat name as the full class name.
            return createView(name, null, attrs);
        } catch (ClassNotFoundException e) {
            // left to LayoutInflater, which reports the unknown class itself
            return null;
        } finally {
            // Runs on success and on failure, so the array always gets back the context it had
            // before.
            if (args != null) {
                args[0] = previous;
            }
        }
    }
}
