package com.custom.fonts;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A {@link LayoutInflater.Factory} that wraps another factory. Below API 11 the created views are
 * passed through the {@link FontLayoutInflater}; from API 11 on the typeface is applied to them.
 */
final class FontFactory implements LayoutInflater.Factory {

  private final LayoutInflater.Factory delegate;
  private final FontLayoutInflater creator;
  private final TypefaceApplier applier;

  /**
   * Create a custom factory for fonts
   *
   * @param factory The factory that creates the views.
   */
  public FontFactory(LayoutInflater.Factory factory, FontLayoutInflater layoutInflater, TypefaceApplier applier) {
    this.delegate = factory;
    this.creator = layoutInflater;
    this.applier = applier;
  }

  @Override
  public final View onCreateView(String name, Context context, AttributeSet attrs) {
    // The SDK check runs for each created view. On either branch the delegate's result, even null,
    // is handed straight on.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB // API 11
        ? creator.processCreatedView(delegate.onCreateView(name, context, attrs),
         name,
         context,
         attrs)
        : applier.apply(delegate.onCreateView(name, context, attrs), context, attrs);
  }
}
