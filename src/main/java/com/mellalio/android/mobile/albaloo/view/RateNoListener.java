package com.mellalio.android.mobile.albaloo.view;

import android.view.View;

import com.mellalio.android.mobile.albaloo.helpers.RateAppManager;
import com.mellalio.android.mobile.albaloo.helpers.RateStatus;

/**
 * Dismisses the rate dialog, stores NEVER, then notifies the dialog's listener when one is set.
 */
final class RateNoListener implements View.OnClickListener {
    final RateAppDialog dialog;

    RateNoListener(RateAppDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        RateAppManager.getInstance().setStatus(RateStatus.NEVER);

        if(dialog.listener!=null) {
            dialog.listener.onComplete();
        }
    }
}
