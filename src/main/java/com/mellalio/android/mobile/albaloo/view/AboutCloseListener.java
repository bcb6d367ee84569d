/*
 * Click handler that closes the about dialog it was built with, and does nothing else.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.view.View;

final class AboutCloseListener implements View.OnClickListener {

    final AboutDialog dialog;

    AboutCloseListener(AboutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
