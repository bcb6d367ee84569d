/*
 * Handles a click on the about dialog's Facebook item. It first tries the app link pinned to the
 * Facebook app's package. If no activity takes that intent, it opens the separate web link string
 * instead. The dialog is dismissed afterwards.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mellalio.android.mobile.albaloo.R;

final class FacebookClickListener implements View.OnClickListener {
    final AboutDialog dialog;
    FacebookClickListener(AboutDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) {
        final String appName = "com.facebook.katana";
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(dialog.owner.getString(R.string.str_about_facebook_app)));
        // Pinned to the Facebook app; without it the web page opens instead.
        facebookIntent.setPackage(appName);
        try {
            dialog.owner.startActivity(facebookIntent);
        }
        catch (ActivityNotFoundException e) {
            dialog.owner.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(dialog.owner.getString(R.string.str_about_facebook))));
        }
        // Reached only when one of the two starts returned normally, so the dialog closes after a
        // screen has opened.
        dialog.dismiss();
    }
}
