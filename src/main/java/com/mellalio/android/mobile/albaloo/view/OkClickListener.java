/*
 * Handles the name dialog's OK button. The input is trimmed and passed to the callback when one is
 * set, and the dialog is dismissed either way. An empty string can reach the callback.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.view.View;

final class OkClickListener implements View.OnClickListener {

    final PlayerNameDialog dialog;

    OkClickListener(PlayerNameDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) {
        String name = dialog.nameInput.getText().toString().trim();

        if(dialog.callback!=null) {
            dialog.callback.onNameEntered(name);
        }

        dialog.dismiss();
    }
}
