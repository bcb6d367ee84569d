/*
 * Dialog for adding or editing a player name. Without an initial name it opens in add form; with
 * one, it prefills the input and swaps the image and title to the edit look. Separate OK and
 * cancel listeners read its package-private input and callback fields, and every dismissal hides
 * the owning activity's system UI again.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellalio.android.mobile.albaloo.R;
import com.mellalio.android.mobile.albaloo.helpers.AppUtils;

public final class PlayerNameDialog extends Dialog implements DialogInterface.OnDismissListener {

    private String initialName = null;
    private Activity activity;

    EditText nameInput;
    /**
     * Stays null unless assigned; when it is null, the OK handler only dismisses.
     */
    NameCallback callback;

    protected PlayerNameDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // The dialog is its own dismiss listener, so dismissal by OK, by cancel or by back-press
        // all restore the hidden system UI.
        this.setOnDismissListener(this);
    }

    protected PlayerNameDialog(Activity activity, String initialName) {
        super(activity);
        this.activity = activity;
        this.initialName = initialName;
        this.setOnDismissListener(this);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set content/layout
        setContentView(R.layout.dialog_add_edit_player);
        setCancelable(true);

        // The input must be looked up before the initial name is applied, because the edit branch
        // writes into it.
        nameInput = (EditText) findViewById(R.id.id_rate_app_message);
        if(initialName!=null) {
            nameInput.setText(initialName);
            ((ImageView) findViewById(R.id.id_dialog_default_image))
                    .setImageDrawable(activity.getResources().getDrawable(R.drawable.popup_edit));
            ((TextView) findViewById(R.id.id_rate_app_title)).setText(activity.getText(R.string.str_names_edit_title));
        }

        findViewById(R.id.id_dialog_default_btn_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.id_dialog_default_btn_ok).setOnClickListener(new OkClickListener(this));

        // let the dialog take focus and keep the keyboard visible
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        AppUtils.hideSystemUi(activity);
    }

    @Override
    protected final void onStart() {
        super.onStart();
    }
}
