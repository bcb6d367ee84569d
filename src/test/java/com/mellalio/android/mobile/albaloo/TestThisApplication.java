/*
 * Installs a media info provider that answers every data source, before the application's own
 * onCreate runs. This lets MediaPlayer.create calls, such as AnimationActivity's tap sound, get a
 * player under Robolectric.
 */
package com.mellalio.android.mobile.albaloo;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Robolectric's host setup: MediaPlayer.create gives a player only for media the shadow knows.
 */
public class TestThisApplication extends ThisApplication {
    @Override
    public void onCreate() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        super.onCreate();
    }
}
