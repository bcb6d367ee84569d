/*
 * Non-cancelable dialog offering three rate choices. Each button has its own listener that
 * dismisses the dialog, records a rate status (for rate-now, only if launching the store did not
 * throw) and calls the optional completion listener.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.mellalio.android.mobile.albaloo.R;

public final class RateAppDialog extends Dialog {

	Context context;
	DialogCallback listener;

	public RateAppDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_rate_app);
		// Because the dialog is not cancelable, it closes only through one of its three buttons,
		// so the listener's code path is reached.
		setCancelable(false); 

		findViewById(R.id.id_rate_app_remind).setOnClickListener(new RemindLaterListener(this));
        findViewById(R.id.id_rate_app_yes).setOnClickListener(new RateYesListener(this));
        findViewById(R.id.id_rate_app_no).setOnClickListener(new RateNoListener(this));

		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}


	@Override
	protected final void onStart() {
		super.onStart();
	}
}
