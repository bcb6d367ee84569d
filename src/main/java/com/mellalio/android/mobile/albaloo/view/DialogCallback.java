/*
 * Hook that the rate dialog's buttons call after they have dismissed the dialog.
 */
package com.mellalio.android.mobile.albaloo.view;

public interface DialogCallback { void onComplete(); }
