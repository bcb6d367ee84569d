/*
 * Declares ChangeListener, an interface with no methods.
 */
package com.mellalio.android.mobile.albaloo.helpers;

public interface ChangeListener {
}
