/*
 * Handles the rate-now choice. It dismisses the dialog, opens this app's page through an edit
 * intent limited to a single store package, and marks the status as rated only when starting that
 * activity did not throw.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mellalio.android.mobile.albaloo.helpers.RateAppManager;
import com.mellalio.android.mobile.albaloo.helpers.RateStatus;

final class RateYesListener implements View.OnClickListener {

    final RateAppDialog dialog;

    RateYesListener(RateAppDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        RateAppManager rateAppManager = RateAppManager.getInstance();

        Context context = dialog.context;
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_EDIT);
            intent.setData(Uri.parse("bazaar://details?id=" + context.getPackageName()));
            intent.setPackage("com.farsitel.bazaar");
            context.startActivity(intent);
            rateAppManager.setStatus(RateStatus.RATED);
        } catch (Exception e1) {
            // On failure the status keeps its previous value, and the completion listener below
            // still runs.
            e1.printStackTrace();
        }

        if(dialog.listener!=null) {
            dialog.listener.onComplete();
        }
    }
}
