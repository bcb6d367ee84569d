/*
 * Declares the shared contract for story items: a readiness check, an iterator over elements and a
 * text description.
 */
package com.mellalio.android.mobile.albaloo.story;

import java.util.Iterator;

public interface Narrative {
    boolean isReady();

    Iterator elementIterator();

    String describe();
}
