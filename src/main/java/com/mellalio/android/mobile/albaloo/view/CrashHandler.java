/*
 * Installed by the base activity as the default uncaught-exception handler. It turns the throwable
 * into a report, opens the error screen with that report, and then ends the process.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.content.Intent;

import com.mellalio.android.mobile.albaloo.helpers.AppUtils;

final class CrashHandler implements Thread.UncaughtExceptionHandler {

    final BaseActivity activity;

    CrashHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        String errorReport = AppUtils.buildErrorReport(e);
        Intent restartIntent = new Intent(activity, ErrorActivity.class);
        // The report travels under this extra key, so the receiving screen must read the same key.
        restartIntent.putExtra("report", errorReport);
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The error screen has to be started before the exit, since nothing after System.exit
        // runs.
        activity.startActivity(restartIntent);
        System.exit(0);
    }
}
