/*
 * Completion hook that, once the rate dialog finishes, also dismisses the about dialog that opened
 * it.
 */
package com.mellalio.android.mobile.albaloo.view;

final class DialogDismisser implements DialogCallback {

    final RateAppClickListener parent;

    DialogDismisser(RateAppClickListener parent) { this.parent = parent; }

    @Override
    public final void onComplete() {
        parent.dialog.dismiss();
    }
}
