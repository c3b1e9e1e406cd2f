/*
 * Launcher that rebuilds the shared static ad-settings list with one admob entry taken from
 * AdConfig. It then starts the listing screen and finishes, so Back does not return to it.
 */
package com.zenlavex.sxcreation.video_activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenlavex.sxcreation.Video_player.videolisting.activity.presenter.VideoListingActivity;
import com.zenlavex.sxcreation.localAd.AdConfig;
import com.zenlavex.sxcreation.localAd.AdSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: takes the ad settings from the local ad setting and opens the listing.
 */
public class Splace_Activity extends Activity {
    public static List<AdSetting> adSettings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing first keeps the list at one entry when the launcher runs again in the same
        // process.
        adSettings.clear();
        adSettings.add(new AdSetting("admob", AdConfig.admobBannerId));
        startActivity(new Intent(this, VideoListingActivity.class));
        finish();
    }
}
