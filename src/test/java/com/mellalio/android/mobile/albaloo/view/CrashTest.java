/*
 * Sets up an AnimationActivity, then checks that the default uncaught-exception handler is now a
 * CrashHandler. The test calls that handler directly and expects it to start ErrorActivity with a
 * "report" extra and then call System.exit(0). A SecurityManager turns the exit into a
 * SecurityException so the test keeps running. Finally blocks put back the previous security
 * manager and default handler. The report is then checked section by section: message, stack
 * trace, cause, device and firmware.
 */
package com.mellalio.android.mobile.albaloo.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mellalio.android.mobile.albaloo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

/** A crash on a running screen opens ErrorActivity, which shows the report. */
@RunWith(RobolectricTestRunner.class)
public class CrashTest {
    @Test
    @SuppressWarnings("removal")
    public void crashOpensErrorScreenWithTheReport() {
        // Saved before setup installs the CrashHandler, so the handler that was there before comes
        // back for the tests that follow.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        SecurityManager previous = System.getSecurityManager();
        AnimationActivity a = Robolectric.buildActivity(AnimationActivity.class).setup().get();
        try {
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            assertTrue(handler instanceof CrashHandler);
            // checkPermission allows everything, so only the exit is refused, with the status in
            // the message, e.g. "exit 0".
            System.setSecurityManager(new SecurityManager() {
                @Override public void checkPermission(Permission perm) {}
                @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
            });
            try {
                handler.uncaughtException(Thread.currentThread(),
                        new RuntimeException("boom", new IllegalStateException("root cause")));
                // Reached only if the handler returns without calling exit.
                fail("no System.exit");
            } catch (SecurityException expected) {
                assertEquals("exit 0", expected.getMessage());
            } finally {
                System.setSecurityManager(previous);
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }

        // The start was recorded against activity a, so it can still be read after the handlers
        // are restored.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), next.getComponent().getClassName());
        String report = next.getStringExtra("report");
        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, next).setup().get();
        assertEquals(report, ((TextView) error.findViewById(R.id.id_error_report)).getText().toString());
        // The trace's first frame is this test method because the exception was built here; the
        // line number after the colon is left open.
        assertTrue(report, report.startsWith("boom\n--------- Stack trace ---------\n    "
                + CrashTest.class.getName() + ".crashOpensErrorScreenWithTheReport(CrashTest.java:"));
        assertTrue(report, report.contains("--------- Cause ---------\n"
                + "java.lang.IllegalStateException: root cause\n    " + CrashTest.class.getName()));
        assertTrue(report, report.contains("--------- Device ---------\nBrand: "));
        // The SDK line follows the API level this test runs under.
        assertTrue(report, report.contains("--------- Firmware ---------\nSDK: 35\n"));
    }
}
