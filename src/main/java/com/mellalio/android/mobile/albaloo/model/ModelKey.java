/*
 * Map key that compares models by id alone, not by UUID or class, so copies sharing an id match;
 * models without an id all report -999 and match each other.
 */
package com.mellalio.android.mobile.albaloo.model;

public final class ModelKey {

    public Model model;

    public ModelKey(Model model) {

        this.model = model;
    }

    @Override
	public final boolean equals(Object o) {

        if (this == o) return true;

        if (o == null || getClass() != o.getClass())
			return false;

		ModelKey that = (ModelKey) o;

		return model.getId() == that.model.getId();

	}

    @Override
	public final int hashCode() {

		return (int) (model.getId() ^ (model.getId() >>> 32));

	}
}
