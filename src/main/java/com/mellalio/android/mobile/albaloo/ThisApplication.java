/*
 * Application class that publishes itself through a static getter and, at startup, loads one font
 * asset. It registers that font and its bold, italic and bold italic variants in TypefaceManager.
 * It then restores the saved rate-app status into RateAppManager. Other code gets the application
 * context and this typeface through the static getters.
 */
package com.mellalio.android.mobile.albaloo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.custom.fonts.FontStyle;
import com.custom.fonts.TypefaceManager;
import com.mellalio.android.mobile.albaloo.helpers.AppUtils;
import com.mellalio.android.mobile.albaloo.helpers.Constants;
import com.mellalio.android.mobile.albaloo.helpers.RateAppManager;
import com.mellalio.android.mobile.albaloo.helpers.RateStatus;

public class ThisApplication extends Application {

    private static ThisApplication instance;
    private static Typeface typeface;

    public ThisApplication(){
        // Set in the constructor, before onCreate runs, so getInstance already works while startup
        // code runs; until the framework builds this object it returns null.
        instance = this;
    }
    public static Context getInstance() {
        return instance;
    }
    public static Typeface getTypeface() {
        return typeface;
    }

    @Override
    public void onCreate() {
        super.onCreate();


        // Normal, Bold, Italic and BoldItalic are registered below; the Custom styles yield null.
        typeface = TypefaceManager.loadFromAsset(instance, "BYekan.ttf");


        // Resets the IS_DEBUG flag to false on every start; commit writes the change
        // synchronously.
        AppUtils.getPreferences(Constants.PREFS_APP).edit().putBoolean("IS_DEBUG", false).commit();

        TypefaceManager.getInstance().typefaces.put(FontStyle.Normal, typeface);
        TypefaceManager.getInstance().typefaces.put(FontStyle.Bold, Typeface.create(typeface, Typeface.BOLD));
        TypefaceManager.getInstance().typefaces.put(FontStyle.Italic, Typeface.create(typeface, Typeface.ITALIC));
        TypefaceManager.getInstance().typefaces.put(FontStyle.BoldItalic, Typeface.create(typeface, Typeface.BOLD_ITALIC));

        RateAppManager rateAppManager = RateAppManager.getInstance();
        SharedPreferences preferences = AppUtils.getPreferences(Constants.PREFS_RATE_APP);
        // With no saved status the key reads as 0 before it is passed to RateStatus.fromValue.
        int savedStatus = preferences.getInt("USER_RATE_APP_STATUS", 0);
        int status = RateStatus.fromValue(savedStatus);
        // rateCompleted is true for every status other than RateStatus.NONE.
        rateAppManager.rateCompleted = status != RateStatus.NONE;
        rateAppManager.status = status;
        rateAppManager.updatePromptState();

    }


}
