/*
 * Indexes the folder named by the videos system property, or three generated videos when the
 * property is unset, then starts the app from its launcher. It prints the toolbar title, the tab
 * names and each tab's rows, then checks the ad setting, the title and the tab names.
 */
package com.zenlavex.sxcreation.Video_player.videolisting.activity.presenter;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;

import com.zenlavex.sxcreation.video_activities.Splace_Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import sax.videoplayer.sxcreation.R;

import static org.junit.Assert.assertEquals;

/**
 * The app's start, as the README runs it: -Dvideos names the folder whose videos the phone has.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void launcherOpensListingWithToolbarAndTwoTabs() throws Exception {
        String videos = System.getProperty("videos");
        // Reuses ListingTest's helpers, so the files are indexed and the app is started the same
        // way as in the other tests.
        ListingTest.scan(videos == null ? ListingTest.makeVideos(folder.getRoot()) : new File(videos));
        VideoListingActivity activity = ListingTest.start();
        Toolbar toolbar = activity.findViewById(R.id.tool_bar);
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        System.out.println("Toolbar: " + toolbar.getTitle());
        System.out.println("Tabs: " + tabs.getTabAt(0).getText() + ", " + tabs.getTabAt(1).getText());
        System.out.println(tabs.getTabAt(1).getText() + " tab: " + ListingTest.rows(activity.listFragment));
        System.out.println(tabs.getTabAt(0).getText() + " tab: " + ListingTest.rows(activity.folderFragment));

        // The launcher's one ad setting names admob.
        assertEquals("admob", Splace_Activity.adSettings.get(0).adNetwork);
        assertEquals("Video Player", toolbar.getTitle());
        // Tab 0 is the folder tab and tab 1 the list tab, matching the pager's page order.
        assertEquals(activity.getString(R.string.folder_tab_name), tabs.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.list_tab_name), tabs.getTabAt(1).getText());
    }
}
