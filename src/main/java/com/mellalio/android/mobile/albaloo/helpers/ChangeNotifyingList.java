/*
 * Extends a raw LinkedList with set, clear, add, addAll and remove variants that run the matching
 * LinkedList operation and return its result.
 */
package com.mellalio.android.mobile.albaloo.helpers;

import java.util.Collection;
import java.util.LinkedList;

public final class ChangeNotifyingList extends LinkedList implements Cloneable {
    private ChangeListener listener;

    /**
     * Returns the element that was at location. An out-of-range index throws
     * IndexOutOfBoundsException.
     */
    public final Object setNotifying(int location, Object object) {
        Object obj = super.set(location, object);

        if (obj != null && this.listener != null) {
            int change = ChangeType.REPLACED;
        }

        return obj;
    }

    public final void clearAndNotify() {
        super.clear();

        if (this.listener != null) {
            int change = ChangeType.CLEARED;
        }
    }

    public final boolean addAndNotify(Object object) {
        boolean r = super.add(object);
        if (r && this.listener != null) {
            int change = ChangeType.ADDED;
        }

        return r;
    }

    public final boolean addAllAndNotify(Collection collection) {
        boolean r = super.addAll(collection);
        if (r && this.listener != null) {
            int change = ChangeType.ADDED;
        }

        return r;
    }

    /**
     * Removes only the first element equal to object and returns whether one was found.
     */
    public final boolean removeAndNotify(Object object) {
        boolean r = super.remove(object);
        if (r && this.listener != null) {
            int change = ChangeType.REMOVED;
        }

        return r;
    }

    /**
     * LinkedList.clone makes a shallow copy, so the new list holds the same element objects.
     */
    @Override
    public final Object clone() {
        return super.clone();
    }
}
