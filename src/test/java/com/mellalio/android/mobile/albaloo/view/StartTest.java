/*
 * Follows the app from its manifest launcher entry through the splash video to the home screen,
 * faking the video callbacks through Robolectric's VideoView shadow.
 */
package com.mellalio.android.mobile.albaloo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.VideoView;

import com.mellalio.android.mobile.albaloo.R;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start job: the LAUNCHER activity shows the splash video, and its end opens the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherReachesHomeWhenTheVideoEnds() throws Exception {
        // Resolving the launcher intent, rather than naming the class, checks that the manifest
        // entry really points at the splash screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertEquals(SplashActivity.class, splash.getClass());

        VideoView video = splash.findViewById(R.id.id_splash_video);
        // A playback error falls back a density lower; the ldpi clip is there to play.
        shadowOf(video).getOnErrorListener().onError(null, 0, 0);
        String clip = shadowOf(video).getVideoPath();
        assertTrue(clip, clip.endsWith("/raw/splash_screen_ldpi"));
        // Opening the chosen path proves the clip resolves to a real, non-empty resource.
        try (InputStream in = splash.getContentResolver().openInputStream(Uri.parse(clip))) {
            assertTrue(in.available() > 0);
        }
        // Completing playback starts the next screen; building it from the captured intent shows
        // that it sets up without error.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(AnimationActivity.class, next).setup().get();
        System.out.println("Reached screen: " + home.getClass().getSimpleName());
        assertEquals(AnimationActivity.class.getName(), next.getComponent().getClassName());
    }
}
