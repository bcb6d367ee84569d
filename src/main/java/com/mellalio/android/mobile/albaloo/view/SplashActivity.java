/*
 * Plays a splash video matched to the screen density, then opens AnimationActivity. Video
 * resources are named splash_screen_ plus a density suffix. On a playback error, it retries with
 * the next lower density. Once the lowest density has failed, or setup throws, it goes straight to
 * the animation.
 */
package com.mellalio.android.mobile.albaloo.view;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.VideoView;

import com.mellalio.android.mobile.albaloo.R;

public class SplashActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    /**
     * The order matches the indices densityOffset returns, from 0 for ldpi to 4 for xxhdpi.
     */
    private final String[] densitySuffixes = {"ldpi", "mdpi", "hdpi", "xhdpi", "xxhdpi"};
    private VideoView videoView;
    private String videoPrefix;
    private boolean lastAttempt = false;
    private int attempt;

    /**
     * Maps the display density to an index into densitySuffixes, then steps down offset places,
     * never below 0. For example, HIGH gives 2, so an offset of 1 picks mdpi and an offset of 3
     * stops at ldpi. Any density other than the four named, including values between them, maps to
     * xxhdpi.
     */
    private int densityOffset(int offset) {
        int density = getResources().getDisplayMetrics().densityDpi;
        int result;
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                result = 0;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                result = 1;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                result = 2;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                result = 3;
                break;
            default:
                result = 4;
        }
        return Math.max(0, result - offset);
    }

    private void launchAnimation() {
        // Completion, error and setup failure all end here. The check keeps a finishing activity
        // from starting the animation again.
        if (!isFinishing()) {
            //Launch the Primary intro activity
            Intent intent = new Intent(this, AnimationActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        launchAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        videoPrefix = "android.resource://" + getPackageName() + "/raw/splash_screen_";
        videoView = (VideoView) this.findViewById(R.id.id_splash_video);

        try {
            // attempt is still 0 here, so the first try uses the device's own density.
            String resourceSuffix = densitySuffixes[densityOffset(attempt)];
            String resourcePath = videoPrefix + resourceSuffix;
            videoView.setOnErrorListener(this);
            videoView.setOnPreparedListener(this);
            videoView.setOnCompletionListener(this);
            videoView.setZOrderOnTop(true);
            videoView.setVideoURI(Uri.parse(resourcePath));
        } catch (Exception e) {
            //Launch the Primary intro activity
            launchAnimation();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Each error moves one density lower. lastAttempt is set after the retry, so the lowest
        // file still gets one play. For example, on an mdpi screen the first error plays ldpi and
        // sets lastAttempt, and the next error opens the animation.
        attempt++;
        int offset = densityOffset(attempt);
        if (!lastAttempt) {
            videoView.setVideoPath(videoPrefix + densitySuffixes[offset]);
        } else {
            //Launch the Primary intro activity
            launchAnimation();
        }
        lastAttempt = offset == 0;
        // Returning true marks the error as handled, so VideoView shows no error dialog of its own
        // and does not call onCompletion.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts only once the chosen video is prepared.
        videoView.start();
    }
}
