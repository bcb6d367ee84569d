package com.mellalio.android.mobile.albaloo.model.text;

public final class Scored extends Sentence {

    public int score;

    public Scored(int score) {
        // Owned by Speaker.DEFAULT, and goes through Label(), so id is 0 and text is null.
        super(Speaker.DEFAULT, (byte) 0);
        this.score = score;
    }

    private Scored(Scored l) {
        super(l);
        this.score = l.score;
    }

    @Override
    public final Object clone() {
        return new Scored(this);
    }
}
