/*
 * Base for text models: the no-argument constructor fixes the id at 0 with null text, the text
 * constructor leaves the id unset, and the copy keeps the source's id.
 */
package com.mellalio.android.mobile.albaloo.model.text;

import com.mellalio.android.mobile.albaloo.model.Model;

public abstract class Label extends Model implements Cloneable {

    private String text;

    public Label() {
        this.setId(0);
        text = null;
    }

    public Label(String text) {
        this.text = text;
    }

    public Label(Label l) {
        super(l);
        this.text = l.text;
    }

    @Override
    public String toString() {
        return text;
    }
}
