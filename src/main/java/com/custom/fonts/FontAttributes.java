package com.custom.fonts;

/**
 * Attribute ids of the font attribute read from layout definitions.
 */
public final class FontAttributes {
  public static final int[] Typekit =
      new int[] {
          0x7f0100d3
      };
  /**
   * Index of the font attribute within Typekit, used for TypedArray lookups.
   */
  public static final int Typekit_font = 0;
}
