/*
 * Shows a cancelable about dialog over an owner activity. It has close, social, share and rate
 * buttons, each wired to a listener that receives this dialog, plus a label with the installed
 * version name and an HTML-formatted credit line. The system UI is hidden on the dialog's window
 * each time it starts, and on the owner activity once the dialog is dismissed.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.mellalio.android.mobile.albaloo.R;
import com.mellalio.android.mobile.albaloo.helpers.AppUtils;

public final class AboutDialog extends AlertDialog implements DialogInterface.OnDismissListener {
    Activity owner;

    protected AboutDialog(Activity owner) {
        super(owner);
        this.owner = owner;
        // The dialog registers itself as its dismiss listener, so closing it runs onDismiss below.
        this.setOnDismissListener(this);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_about);
        setCancelable(true);

        findViewById(R.id.id_about_btn_close).setOnClickListener(new AboutCloseListener(this));
        findViewById(R.id.id_about_btn_facebook).setOnClickListener(new FacebookClickListener(this));
        findViewById(R.id.id_about_btn_instagram).setOnClickListener(new InstagramClickListener(this));
        findViewById(R.id.id_about_btn_share).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.id_about_btn_rate).setOnClickListener(new RateAppClickListener(this));

        // Reads versionName for this app's own package. If the lookup throws
        // NameNotFoundException, the trace is printed and the label keeps whatever text the layout
        // gives it.
        try {
            ((TextView) findViewById(R.id.id_about_lbl_version)).setText(owner.getPackageManager().getPackageInfo(owner.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ((TextView) findViewById(R.id.id_about_lbl_credit)).setText(Html.fromHtml(owner.getString(R.string.str_about_credit)));
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // After the dialog closes, the owner activity's system UI is hidden again, matching the
        // state the dialog kept while it was open.
        AppUtils.hideSystemUi(owner);
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // Runs on every start, not only the first create, and acts on the dialog's own window
        // rather than the owner's.
        AppUtils.hideDialogSystemUi(this);
    }
}
