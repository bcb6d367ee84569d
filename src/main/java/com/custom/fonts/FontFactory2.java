package com.custom.fonts;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A {@link android.view.LayoutInflater.Factory2} that passes the views created with a parent
 * through a {@link FontLayoutInflater} before the typeface is applied.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
final class FontFactory2 extends DelegatingFactory2 {

  /**
   * The inflater that processes the created views.
   */
  private final FontLayoutInflater creator;

  /**
   * Creates a {@code FontFactory2} instance.
   *
   * @param factory The object that creates the views.
   * @param layoutInflater Processes the created views before the typeface is applied.
   */
  public FontFactory2(LayoutInflater.Factory2 factory, FontLayoutInflater layoutInflater, TypefaceApplier applier) {
    super(factory, applier);
    creator = layoutInflater;
  }

  /**
   * Only this variant adds processCreatedView. The three-argument variant is inherited and applies
   * the typeface without that step.
   */
  @Override
  public View onCreateView(final View parent, final String name, final Context context, final AttributeSet attributeSet) {
    // The typeface goes onto the view that processCreatedView returns, not necessarily the one the
    // delegate created.
    return TypefaceApplier.apply(creator.processCreatedView(
      delegate.onCreateView(parent, name, context, attributeSet),
    name,
    context,
    attributeSet), context, attributeSet);
  }
}
