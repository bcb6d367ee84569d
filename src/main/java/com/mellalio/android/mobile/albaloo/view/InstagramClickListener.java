/*
 * Opens the about dialog's social link. It first tries the app whose package is set on the intent;
 * if that app is absent, it sends a plain view intent for the page address. The dialog is
 * dismissed in both cases.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mellalio.android.mobile.albaloo.R;

final class InstagramClickListener implements View.OnClickListener {
    final AboutDialog dialog;
    InstagramClickListener(AboutDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View v) {
        final String appName = "com.instagram.android";
        Uri instagramUri = Uri.parse(dialog.owner.getString(R.string.str_about_instagram_app));
        Intent instagramIntent = new Intent(Intent.ACTION_VIEW, instagramUri);
        instagramIntent.setPackage(appName);
        // setPackage limits resolution to that one app, which is what makes a missing app throw
        // ActivityNotFoundException here.
        try {
            dialog.owner.startActivity(instagramIntent);
        }
        catch (ActivityNotFoundException e) {
            // no instagram app, open the page instead
            dialog.owner.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(dialog.owner.getString(R.string.str_about_instagram))));
        }
        dialog.dismiss();
    }
}
