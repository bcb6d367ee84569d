/*
 * Receives the trimmed input text from the name dialog when its OK button is pressed.
 */
package com.mellalio.android.mobile.albaloo.view;

public interface NameCallback { void onNameEntered(String name); }
