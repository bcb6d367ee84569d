/*
 * Click handler for the name dialog's cancel button; unlike the OK handler, it dismisses without
 * calling the name callback.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final PlayerNameDialog dialog;

    CancelClickListener(PlayerNameDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) { dialog.dismiss(); }
}
