/*
 * Text spoken by a speaker, with an optional note; hasNote is true when the note is not blank by
 * AppUtils.isBlank.
 */
package com.mellalio.android.mobile.albaloo.model;

import com.mellalio.android.mobile.albaloo.model.text.Speaker;
import com.mellalio.android.mobile.albaloo.helpers.AppUtils;

public final class Utterance extends Model implements Cloneable {

    public String text;
    private Speaker speaker;
    private String note;

    public Utterance(long id, Speaker speaker, String text) {
        super.setId(id);
        this.speaker = speaker;
        this.text = text;
    }

    /**
     * Keeps the source's id but gets a fresh UUID and its own clone of the speaker, so the source
     * must have a non-null speaker.
     */
    public Utterance(Utterance u) {
        super(u);
        this.text = u.text;
        this.note = u.note;
        this.speaker = (Speaker) u.speaker.clone();
    }

    public final boolean hasNote() {
        return !AppUtils.isBlank(note);
    }

    @Override
    public final Object clone() {
        return new Utterance(this);
    }

    @Override
    public final String toString() {
        return text;
    }
}
