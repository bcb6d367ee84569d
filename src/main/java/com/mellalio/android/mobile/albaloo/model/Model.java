package com.mellalio.android.mobile.albaloo.model;

import android.util.Log;

import java.util.UUID;

/*
 * Abstract class of all models.
 * Implements ID and Universal ID mechanism.
 */
public abstract class Model implements Cloneable {

    /**
     * id may be set only once, and idSet records whether it has been.
     */
    private long id;
    private UUID uuid;
    private boolean idSet;

    public Model() {
        // Every instance gets a fresh random UUID, copies included.
        uuid = UUID.randomUUID();
        idSet = false;
    }

    /**
     * A copy keeps the source's id, or leaves it unset like the source's, but not its UUID, so
     * equals tells them apart while ModelKey does not.
     */
    public Model(Model source) {
        this();
        if (source.idSet)
            this.setId(source.id);
    }

    /*
     * This method return the ID of this model.
     * -999 is returned if the ID has not been set yet.
     *
     * @return the ID of this model, -999 if the ID has not been set yet
     */
    public final long getId() {
        if(idSet)
            return id;
        else {
            // The exception is caught straight away, so callers only ever see -999.
            try {
                throw new Exception("ID of this model has no been set yet! You cannot access getID");
            } catch (Exception e) {
            }
            return -999;
        }
    }

    /*
     * Set the ID of this model. The ID can only be set once.
     *
     * @param - new ID of this model
    */
    public final void setId(long id) {
        // A second call is logged and ignored, and the first id stays.
        if(!idSet) {
            this.id = id;
            idSet = true;
        } else {
            try {
                throw new Exception("ID of this model has been already set!");
            } catch (Exception e) {
                Log.e("Model", e.getMessage(), e);
            }
        }
    }

    @Override
    public abstract Object clone();

    /*
     * Universal/UUID equality method.
     * Two models, regardless their ID, are equal if their UUID are equal as well.
    */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass())
            return false;

        Model model = (Model) o;

        return uuid.equals(model.uuid);
    }

    @Override
    public int hashCode() {
        // Follows the UUID so that it agrees with equals.
        return uuid.hashCode();
    }
}
