/*
 * Named participant; DEFAULT has id 0 and the name Player. A clone copies id and name but gets a
 * new UUID, so it is not equal to its source, yet it yields an equal ModelKey.
 */
package com.mellalio.android.mobile.albaloo.model.text;

import com.mellalio.android.mobile.albaloo.model.Model;

public final class Speaker extends Model implements Cloneable {

    public final static Speaker DEFAULT = new Speaker(0, "Player");

    private String name;

    public Speaker(long id, String name) {
        super.setId(id);
        this.name = name;
    }

    private Speaker(Speaker s) {
        super(s);
        name = s.name;
    }


    @Override
    public final Object clone() {
        return new Speaker(this);
    }

    @Override
    public final String toString() {
        return name;
    }
}
