/*
 * Sentence with an int state, built with Speaker.DEFAULT as owner, id 0 and null text; clones hold
 * a copy of that speaker, not DEFAULT itself.
 */
package com.mellalio.android.mobile.albaloo.model.text;

public final class Scored extends Sentence {

    public int state;

    public Scored(int state) {
        super(Speaker.DEFAULT, (byte) 0);
        this.state = state;
    }

    private Scored(Scored l) {
        super(l);
        this.state = l.state;
    }

    @Override
    public final Object clone() {
        return new Scored(this);
    }
}
