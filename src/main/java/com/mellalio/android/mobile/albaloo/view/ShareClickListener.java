/*
 * Shares the app's promo text. A plain-text send intent carries the subject and message strings
 * and is wrapped in a chooser so the user picks the target app; the about dialog is dismissed once
 * the chooser is started.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.content.Intent;
import android.view.View;

import com.mellalio.android.mobile.albaloo.R;

final class ShareClickListener implements View.OnClickListener {

    final AboutDialog dialog;

    ShareClickListener(AboutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String rawMessage = dialog.owner.getString(R.string.str_about_share);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, dialog.owner.getString(R.string.str_about_share_title));
        share.putExtra(Intent.EXTRA_TEXT, rawMessage);
        dialog.owner.startActivity(Intent.createChooser(share,
                dialog.owner.getString(R.string.str_about_share_title)));

        dialog.dismiss();
    }
}
