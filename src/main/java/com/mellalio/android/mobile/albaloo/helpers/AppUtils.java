/*
 * Static helpers shared across the app: random integers, crash report text, copies of Model
 * collections, the Farsi locale and Persian digits, orientation and immersive-mode setup, error
 * dialogs, named SharedPreferences files, and a string join/split pair for storing lists. Members
 * that need a Context take the application instance from ThisApplication, so it must exist when
 * they run or when the class loads. One MediaPlayer for the tap sound is created when the class
 * first loads and is shared by every caller. splitStrings reverses joinStrings by cutting on the
 * same separator text.
 */
package com.mellalio.android.mobile.albaloo.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;

import com.mellalio.android.mobile.albaloo.R;
import com.mellalio.android.mobile.albaloo.ThisApplication;
import com.mellalio.android.mobile.albaloo.model.Model;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

@SuppressWarnings("All")
public final class AppUtils {

    /**
     * One generator shared by every call to random.
     */
    private static Random random = new Random();
    /**
     * Created once, when AppUtils first loads, from the application context; every playTap call
     * starts this same player.
     */
    private static MediaPlayer tapSound = MediaPlayer.create(ThisApplication.getInstance(), R.raw.tap_default);

    /**
     * Returns a value from 0 to max inclusive, e.g. max 5 gives one of 0, 1, 2, 3, 4 or 5.
     */
    public static int randomUpTo(int max) {
        return random(0, max);
    }

    private static int random(int min, int max) {
        // The nextInt bound is exclusive, so adding 1 makes max reachable: min 2 and max 4 give
        // nextInt(3) in 0..2, plus 2, so 2..4. When max is below min the bound is zero or less,
        // which nextInt rejects with IllegalArgumentException.
        int val = random.nextInt((max - min) + 1) + min;
        System.out.println("******************** " + val + " ******************************");
        return val;
    }

    /**
     * Builds plain text from the message and stack trace, one level of cause with its stack trace,
     * then device and firmware fields from Build; each section ends with a dashed line.
     */
    public static String buildErrorReport(Throwable e) {
        StringBuilder builder = new StringBuilder();

        StackTraceElement[] currentTrace = e.getStackTrace();

        builder.append(e.getMessage()).append("\n");
        builder.append("--------- Stack trace ---------\n");
        for (StackTraceElement traceElement : currentTrace) {
            builder.append("    ");
            builder.append(traceElement.toString());
            builder.append("\n");
        }

        builder.append("-------------------------------\n");

        builder.append("--------- Cause ---------\n");
        Throwable cause = e.getCause();

        // Only the direct cause is printed, and a cause of that cause is not followed. With no
        // cause, nothing appears between the Cause header and its closing line.
        if (cause != null) {
            builder.append(cause.toString());
            builder.append("\n");
            currentTrace = cause.getStackTrace(); // OverWriting previous trace, in case we had a cause

            for (StackTraceElement traceElement : currentTrace) {
                builder.append("    ");
                builder.append(traceElement.toString());
                builder.append("\n");
            }
        }

        builder.append("-------------------------------\n");

        // Device, model, software and ...
        builder.append("--------- Device ---------\n");
        builder.append("Brand: ").append(Build.BRAND).append("\n");
        builder.append("Device: ").append(Build.DEVICE).append("\n");
        builder.append("Model: ").append(Build.MODEL).append("\n");
        builder.append("Id: ").append(Build.ID).append("\n");
        builder.append("Product: ").append(Build.PRODUCT).append("\n");

        builder.append("-------------------------------\n");

        builder.append("--------- Firmware ---------\n");
        builder.append("SDK: ").append(Build.VERSION.SDK_INT).append("\n");
        builder.append("Release: ").append(Build.VERSION.RELEASE).append("\n");
        builder.append("Incremental: ").append(Build.VERSION.INCREMENTAL).append("\n");

        builder.append("-------------------------------\n");

        return builder.toString();
    }

    /**
     * Returns a new LinkedList with a clone of each element in iteration order, or null for null
     * input. Every element must be a Model, or the cast throws ClassCastException.
     */
    public static Collection cloneAll(Collection origin) {
        if (origin == null) {
            return null;
        }

        Collection clones = new LinkedList();
        // Clone every item of the list
        Iterator iterator = origin.iterator();
        while (iterator.hasNext()) {
            Model model = (Model) iterator.next();

            clones.add(model.clone());
        }

        return clones;
    }

    /**
     * Sets both the JVM default locale and the application's resource configuration to fa-IR, so
     * number and date formatting and resource lookup both switch.
     */
    public static void setFarsiLocale() {
        // Defining locale of current application
        Locale farsiLocale = new Locale("fa", "IR");
        Locale.setDefault(farsiLocale);

        // Injecting new locale
        Context context = ThisApplication.getInstance();
        Configuration config = new Configuration();
        config.locale = farsiLocale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * Requests portrait first and then SCREEN_ORIENTATION_LOCKED, which keeps whatever orientation
     * is current, so the lock applies after the portrait request.
     */
    public static void lockOrientation(Activity activity) {
        // Switching to portrait orientation
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Then locking the current orientation
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    /**
     * Applies the immersive flags to the dialog's own window. The SDK check is there because
     * SYSTEM_UI_FLAG_IMMERSIVE needs API 19 (KITKAT).
     */
    public static void hideDialogSystemUi(Dialog dialog) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        }
    }

    /**
     * Logs the stack trace, then shows a dialog with the localized error title and the throwable's
     * message. The context has to be one that can host a dialog, such as an Activity.
     */
    public static void showErrorDialog(Throwable err, Context context) {
        err.printStackTrace();
        String msg = err.getMessage();
        String title = context.getString(R.string.str_error_title);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .create();
        dialog.show();
    }

    public static boolean isBlank(String str) {
        // Null, empty and whitespace-only strings all count as blank.
        return str == null || str.trim().isEmpty();
    }

    /**
     * Maps each PreferenceType constant to its own private preferences file. Any other value falls
     * through to the DEFAULT file instead of failing.
     */
    public static SharedPreferences getPreferences(int type) {
        SharedPreferences preferences;

        switch (type) {
            case PreferenceType.APP_MODE:
                preferences = ThisApplication.getInstance().getSharedPreferences("APP_MODE", Context.MODE_PRIVATE);
                break;

            case PreferenceType.GAME_STATUS:
                preferences = ThisApplication.getInstance().getSharedPreferences("GAME_STATUS", Context.MODE_PRIVATE);
                break;

            case PreferenceType.PREFERENCES:
                preferences = ThisApplication.getInstance().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
                break;

            case PreferenceType.GAME_STATS:
                preferences = ThisApplication.getInstance().getSharedPreferences("GAME_STATS", Context.MODE_PRIVATE);
                break;

            default:
                preferences = ThisApplication.getInstance().getSharedPreferences("DEFAULT", Context.MODE_PRIVATE);
                break;
        }

        return preferences;
    }

    public static String joinStrings(Collection<String> list) {
        StringBuilder builder = new StringBuilder();
        int total = list.size();

        Iterator<String> iterator = list.iterator();
        int counter = 0;

        while (iterator.hasNext()) {
            builder.append(iterator.next());

            counter++;

            if (counter < total) {
                builder.append("*/##/*");
            }
        }

        return builder.toString();
    }

    public static LinkedList splitStrings(String value) {
        LinkedList list = new LinkedList();
        // Splits on the whole separator that joinStrings writes, keeping empty items.
        for (String item : value.split(Pattern.quote("*/##/*"), -1)) {
            list.add(item);
        }

        return list;
    }

    public static void playTap() {
        tapSound.start();
    }

    /**
     * Uses the same flag set as hideDialogSystemUi, applied to the activity's window, behind the
     * same API 19 check.
     */
    public static void hideSystemUi(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Replaces ASCII digits 0-9 (codes 48-57) with U+06F0 to U+06F9 and copies every other
     * character unchanged.
     */
    public static String toPersianDigits(String source) {
        StringBuilder sb = new StringBuilder();
        char[] chars = source.toCharArray();

        for (char c : chars) {
            if (c >= 48 && c <= 57) {
                // Builds the hex code from the digit: '7' gives 7, then the text 06F7, which
                // parses in base 16 to 0x06F7.
                int n = Integer.parseInt("06F" + String.valueOf(c - 48), 16);
                sb.append((char) n);
            } else {
                sb.append(c);
            }
        }

        return sb.toString();
    }
}
