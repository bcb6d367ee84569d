/*
 * Common base for the app's activities. Every subclass gets a font-wrapping base context, a
 * process-wide crash handler, locked orientation, a fixed locale, and system UI that is hidden
 * again after each resume.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.content.Context;
import android.os.Bundle;

import com.custom.fonts.FontContextWrapper;
import com.mellalio.android.mobile.albaloo.helpers.AppUtils;

public class BaseActivity extends android.support.v7.app.AppCompatActivity {

    // wrap the base context
    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new FontContextWrapper(newBase));
    }

    /**
     * Runs the shared setup after the superclass. The default uncaught-exception handler is
     * process-wide, so each newly created activity replaces it with one bound to itself.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set crash handler
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        // set lock
        AppUtils.lockOrientation(this);
        // set locale
        AppUtils.setFarsiLocale();
        // have content view object
        findViewById(android.R.id.content);
    }

    /**
     * Hiding here rather than only in onCreate reapplies it every time the activity comes back to
     * the foreground.
     */
    @Override protected void onResume() {
        super.onResume();
        AppUtils.hideSystemUi(this);
    }
}
