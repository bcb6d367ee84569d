/*
 * Label holding only text; a clone copies the text and any id but draws a fresh UUID.
 */
package com.mellalio.android.mobile.albaloo.model.text;

public final class Tag extends Label implements Cloneable {

    public Tag(String text) {
        super(text);
    }

    private Tag(Tag t) {
        super(t);
    }

    @Override
    public final Object clone() {
        return new Tag(this);
    }
}
