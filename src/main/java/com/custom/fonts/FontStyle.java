package com.custom.fonts;

/**
 * The style of the font that will be applied to Views
 */
public enum FontStyle {
    /**
     * Used for text views without a font attribute that are neither bold nor italic.
     */
    Normal,
    /**
     * Used for bold text views without a font attribute.
     */
    Bold,
    /**
     * Used for italic text views without a font attribute.
     */
    Italic,
    /**
     * Used for bold italic text views without a font attribute.
     */
    BoldItalic,
    /**
     * Selected by the font attribute value 1.
     */
    Custom1,
    /**
     * Selected by the font attribute value 2.
     */
    Custom2,
    /**
     * Selected by the font attribute value 3.
     */
    Custom3,
    /**
     * Selected by the font attribute value 4.
     */
    Custom4,
    /**
     * Selected by the font attribute value 5.
     */
    Custom5,
    /**
     * Selected by the font attribute value 6.
     */
    Custom6,
    /**
     * Selected by the font attribute value 7.
     */
    Custom7,
    /**
     * Selected by the font attribute value 8.
     */
    Custom8,
    /**
     * Selected by the font attribute value 9.
     */
    Custom9
}
