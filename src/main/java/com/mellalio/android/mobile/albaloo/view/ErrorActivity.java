/*
 * Puts the intent's "report" string extra into the report text view and does nothing else. When
 * there is no extra, the view is given null. CrashTest checks that the text shown equals the
 * extra.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.mellalio.android.mobile.albaloo.R;

/**
 * Shows the report CrashHandler sends in the "report" extra. It is not a BaseActivity, so a crash
 * here does not start it again.
 */
public class ErrorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        ((TextView) findViewById(R.id.id_error_report)).setText(getIntent().getStringExtra("report"));
    }
}
