/*
 * Opens the rate dialog from the about dialog. Its completion hook closes the about dialog too, so
 * finishing the rate dialog closes both.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.view.View;

final class RateAppClickListener implements View.OnClickListener {

    final AboutDialog dialog;

    RateAppClickListener(AboutDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) {
        RateAppDialog rateAppDialog = new RateAppDialog(dialog.owner);
        rateAppDialog.listener = new DialogDismisser(this);
        rateAppDialog.show();
    }
}
