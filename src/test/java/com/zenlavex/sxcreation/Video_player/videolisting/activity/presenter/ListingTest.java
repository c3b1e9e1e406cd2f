/*
 * Robolectric tests that drive the app from its launcher. Before each test, three small video
 * files in a temporary folder are indexed into a registered MediaProvider and the listing screen
 * is started. The tests then check both tabs, search, the sort menu, the long-press actions, the
 * player, the banner and the app bar through views and shadows.
 */
package com.zenlavex.sxcreation.Video_player.videolisting.activity.presenter;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.VideoView;

import com.android.providers.media.MediaProvider;
import com.google.android.gms.ads.AdView;
import com.zenlavex.sxcreation.Video_player.VideoViewActivity;
import com.zenlavex.sxcreation.Video_player.videolisting.swipetabfragments.ListFragement.presenter.ListFragmentImpl;
import com.zenlavex.sxcreation.video_activities.Splace_Activity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.time.Duration;

import sax.videoplayer.sxcreation.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListingTest {
    /**
     * A fresh root for each test keeps files deleted, hidden or renamed by one test out of the
     * next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set before each test; the app-bar test replaces it after adding more videos.
     */
    VideoListingActivity activity;

    /** Movies/alpha.mp4 (newest, 2 bytes), Movies/bravo.mp4 (oldest, 3), Camera/clip.final.mp4 (1). */
    static File makeVideos(File root) throws IOException {
        // Sizes and days are chosen so that each sort order is different. By date descending the
        // order is alpha (day 3), clip (day 2), bravo (day 1); by size ascending it is clip (1
        // byte), alpha (2), bravo (3).
        makeVideo(new File(root, "Movies/alpha.mp4"), 2, 3);
        makeVideo(new File(root, "Movies/bravo.mp4"), 3, 1);
        makeVideo(new File(root, "Camera/clip.final.mp4"), 1, 2);
        return root;
    }

    /**
     * day times 86,400,000 ms gives each day a time apart, so the stored seconds differ by 86,400
     * from one day to the next.
     */
    static void makeVideo(File file, int size, int day) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        file.setLastModified(day * 86400000L);
    }

    /** Registers the media store stand-in and indexes the folder's videos, as the media scanner does. */
    static void scan(File folder) {
        // Registers MediaProvider under the "media" authority, so the app's query on the video
        // content URI reaches it.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        index(folder);
    }

    static void index(File folder) {
        for (File file : folder.listFiles()) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            // Directories are walked recursively. A file is indexed only if its name-based type
            // starts with video/ and its name has no leading dot, the same rule the hide action
            // relies on.
            if (file.isDirectory()) {
                index(file);
            } else if (type != null && type.startsWith("video/") && !file.getName().startsWith(".")) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, file.getPath());
                values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
                // DATE_MODIFIED is stored in seconds, so milliseconds are divided by 1000. It and
                // SIZE are the columns the sort orders use.
                values.put(MediaStore.Video.Media.DATE_MODIFIED, file.lastModified() / 1000);
                values.put(MediaStore.Video.Media.SIZE, file.length());
                RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
    }

    /** Starts the launcher and follows its intent to the listing screen. */
    static VideoListingActivity start() {
        // The listing is built from the intent the launcher started, so it runs after the launcher
        // has filled the ad settings.
        Splace_Activity splash = Robolectric.setupActivity(Splace_Activity.class);
        VideoListingActivity activity = Robolectric.buildActivity(VideoListingActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Idling the main looper lets posted work run before the test reads the views.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The rows that the tab shows, joined by spaces. */
    static String rows(ListFragmentImpl fragment) {
        // The fragment's root view is the list itself, so this cast holds.
        ListView list = (ListView) fragment.getView();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            // Labels come from the adapter's strings, so folder header rows show the folder's last
            // path segment.
            rows.append(i == 0 ? "" : " ").append(list.getItemAtPosition(i));
        }
        return rows.toString();
    }

    @Before
    public void startWithThreeVideos() throws Exception {
        scan(makeVideos(folder.getRoot()));
        activity = start();
    }

    String path(String name) {
        return new File(folder.getRoot(), name).getPath();
    }

    /** Taps the row and starts the player that it asks for. */
    ShadowVideoView play(ListFragmentImpl fragment, int row) {
        ((ListView) fragment.getView()).performItemClick(null, row, row);
        // Building the player from the intent the tap started runs its onCreate, which starts the
        // chosen video.
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The player sets its VideoView as the content view, so the VideoView is the content
        // frame's only child.
        return shadowOf((VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0));
    }

    void longPress(ListFragmentImpl fragment, int row, int itemId) {
        // Idling first lets the list lay out its children, because the handler uses
        // getChildAt(row) as the popup's anchor.
        idle();
        ListView list = (ListView) fragment.getView();
        // The listener is called directly, then the popup it showed is fetched and its item is
        // picked by id.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
    }

    /**
     * Passing false sets the text without submitting, so the filtering checked here comes from the
     * text change alone.
     */
    void search(String text) {
        ((SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).getActionView()).setQuery(text, false);
    }

    @Test
    public void listTabShowsVideosNewestFirstAndTapPlaysTheRow() {
        // Newest first gives alpha, clip, bravo, so row 2 is bravo.
        assertEquals("alpha.mp4 clip.final.mp4 bravo.mp4", rows(activity.listFragment));
        assertEquals(path("Movies/bravo.mp4"), play(activity.listFragment, 2).getVideoPath());
    }

    @Test
    public void foldersTabGroupsVideosAndTapPlaysWithinTheFolder() {
        // Movies comes first because its first video, alpha, is the newest. Row 2 is bravo, since
        // row 0 is the Movies header.
        assertEquals("Movies alpha.mp4 bravo.mp4 Camera clip.final.mp4", rows(activity.folderFragment));
        assertEquals(path("Movies/bravo.mp4"), play(activity.folderFragment, 2).getVideoPath());
    }

    @Test
    public void playerMovesOnToTheNextVideoAndStopsAfterTheLast() {
        ShadowVideoView player = play(activity.listFragment, 1);
        assertEquals(path("Camera/clip.final.mp4"), player.getVideoPath());
        // Row 1 was clip. The first completion moves to bravo at index 2, and the second
        // completion goes past the end, so the path stays bravo.
        player.getOnCompletionListener().onCompletion(null);
        assertEquals(path("Movies/bravo.mp4"), player.getVideoPath());
        player.getOnCompletionListener().onCompletion(null);
        assertEquals(path("Movies/bravo.mp4"), player.getVideoPath());
    }

    @Test
    public void searchFiltersBothTabsByNameAndBlankBringsAllBack() {
        // Matching ignores case, so CLIP finds clip.final.mp4, and the folders tab shows no Movies
        // header once none of its videos match.
        search("CLIP");
        assertEquals("clip.final.mp4", rows(activity.listFragment));
        assertEquals("Camera clip.final.mp4", rows(activity.folderFragment));
        // Row 0 of the filtered list plays clip, so tap positions refer to the shown list, not the
        // loaded one.
        assertEquals(path("Camera/clip.final.mp4"), play(activity.listFragment, 0).getVideoPath());
        // A query of only spaces must bring back the full lists in both tabs.
        search("  ");
        assertEquals("alpha.mp4 clip.final.mp4 bravo.mp4", rows(activity.listFragment));
        assertEquals("Movies alpha.mp4 bravo.mp4 Camera clip.final.mp4", rows(activity.folderFragment));
    }

    @Test
    public void eachSortItemReordersSavesAndIsCheckedAtTheNextStart() {
        int[] items = {R.id.sort_name_asc, R.id.sort_name_dsc, R.id.sort_date_asc, R.id.sort_date_dsc, R.id.sort_size_asc, R.id.sort_size_dsc};
        // Each string holds first letters, with a for alpha, b for bravo and c for clip. Date
        // ascending is bravo (day 1), clip, alpha, which gives "bca".
        String[] orders = {"abc", "cba", "bca", "acb", "cab", "bac"};
        for (int code = 0; code < 6; code++) {
            shadowOf(activity).clickMenuItem(items[code]);
            // The regex keeps the first character of each label and drops the rest and the
            // following space, so "alpha.mp4 clip.final.mp4 bravo.mp4" becomes "acb".
            assertEquals(orders[code], rows(activity.listFragment).replaceAll("(.)\\S* ?", "$1"));
            // The item's code is saved under sort_type, matching the presenter's codes 0 to 5.
            assertEquals(code, PreferenceManager.getDefaultSharedPreferences(activity).getInt("sort_type", -1));
            // start() launches a new listing, which must read the saved code and check the
            // matching menu item.
            assertTrue(shadowOf(start()).getOptionsMenu().findItem(items[code]).isChecked());
        }
        // The home item must leave the last saved code, 5, as it is.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(5, PreferenceManager.getDefaultSharedPreferences(activity).getInt("sort_type", -1));
    }

    @Test
    public void deleteRemovesTheFileAndItsRowFromBothTabs() {
        // Row 0 of the list is alpha, the newest video.
        longPress(activity.listFragment, 0, R.id.long_press_menu_delete);
        assertFalse(new File(path("Movies/alpha.mp4")).exists());
        assertEquals("clip.final.mp4 bravo.mp4", rows(activity.listFragment));
        // With alpha gone, Camera's clip is the newest first video, so Camera now comes before
        // Movies.
        assertEquals("Camera clip.final.mp4 Movies bravo.mp4", rows(activity.folderFragment));
    }

    @Test
    public void hideGivesTheFileALeadingDotAndRemovesItsRow() {
        // The folder rows are Movies, alpha, bravo, Camera, clip, so row 4 is clip.final.mp4.
        longPress(activity.folderFragment, 4, R.id.long_press_menu_hidevideo);
        assertTrue(new File(path("Camera/.clip.final.mp4")).exists());
        assertFalse(new File(path("Camera/clip.final.mp4")).exists());
        assertEquals("alpha.mp4 bravo.mp4", rows(activity.listFragment));
        assertEquals("Movies alpha.mp4 bravo.mp4", rows(activity.folderFragment));
    }

    /** Renames row 0 of the list tab to name, and gives the name that the dialog offered. */
    String rename(String name) {
        // The prefilled name is read before the new name is typed and confirmed.
        longPress(activity.listFragment, 0, R.id.long_press_menu_rename);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        String offered = input.getText().toString();
        input.setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return offered;
    }

    @Test
    public void renameKeepsTheExtensionAndAnEmptyNameRenamesNothing() {
        // The search puts clip at list row 0, so it is the one renamed. The offered name drops
        // only the last extension, leaving "clip.final".
        search("clip");
        assertEquals("clip.final", rename(""));
        assertEquals("Video not renamed", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(path("Camera/clip.final.mp4")).exists());

        rename("holiday");
        assertTrue(new File(path("Camera/holiday.mp4")).exists());
        // The list stays filtered by "clip" after the reload, so holiday.mp4 no longer matches and
        // the list is empty.
        assertEquals("", rows(activity.listFragment));
        search("HOLI");
        assertEquals("Camera holiday.mp4", rows(activity.folderFragment));
        // The shown list holds the new path, so the reload read the updated row.
        assertEquals(path("Camera/holiday.mp4"), activity.videoModel.getVideos().get(0));
    }

    @Test
    public void shareOffersTheFileToApps() {
        longPress(activity.listFragment, 0, R.id.long_press_menu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Uri.fromFile(new File(path("Movies/alpha.mp4"))), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void bannerComesFromTheFirstAdSettingsNetworkWhenOnline() {
        // With admob as the first network, the Google Mobile Ads AdView sits in l_adview.
        // Switching to "fb" puts a com.facebook.ads AdView in adViewContainer.
        assertTrue(((ViewGroup) activity.findViewById(R.id.l_adview)).getChildAt(0) instanceof AdView);
        Splace_Activity.adSettings.get(0).adNetwork = "fb";
        VideoListingActivity fb = Robolectric.setupActivity(VideoListingActivity.class);
        assertTrue(((ViewGroup) fb.findViewById(R.id.adViewContainer)).getChildAt(0) instanceof com.facebook.ads.AdView);

        // With no active network, the next listing adds no banner view.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        VideoListingActivity offline = Robolectric.setupActivity(VideoListingActivity.class);
        assertEquals(0, ((ViewGroup) offline.findViewById(R.id.adViewContainer)).getChildCount());
    }

    /** Puts the finger down at from and moves it to to, where it is lifted when lift is set. */
    void drag(ListView list, int from, int to, boolean lift) {
        // The finger moves in 10 px steps toward to, so from and to must differ by a multiple of
        // 10 for the loop to end. When they are equal, no events are sent before the lift.
        for (int y = from; y != to; y += Integer.signum(to - from) * 10) {
            // The first event is ACTION_DOWN and the rest are ACTION_MOVE, all at x 50.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, y == from ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        if (lift) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, to, 0));
            idle();
        }
    }

    @Test
    public void appBarSlidesOutWhenTheListScrollsUpAndBackWhenItScrollsDown() throws Exception {
        // Thirty more videos make the folders tab long enough to scroll.
        for (int i = 0; i < 30; i++) {
            makeVideo(new File(folder.getRoot(), "More/" + i + ".mp4"), 1, 4);
        }
        scan(folder.getRoot());
        activity = start();
        View appBar = activity.findViewById(R.id.appBarLayout);
        // Fully hidden means the bar is moved up by the toolbar's height.
        float hidden = -activity.findViewById(R.id.tool_bar).getHeight();
        ListView list = (ListView) activity.folderFragment.getView();
        // A 40 px drag upward without lifting should leave the bar only part of the way out.
        drag(list, 300, 260, false);
        assertTrue(appBar.getTranslationY() < 0 && appBar.getTranslationY() > hidden);
        // Lifting without further movement lets the bar settle fully hidden.
        drag(list, 260, 260, true);
        assertEquals(hidden, appBar.getTranslationY(), 0);
        // A 200 px drag downward, then lifting, brings the bar fully back.
        drag(list, 100, 300, true);
        assertEquals(0, appBar.getTranslationY(), 0);
    }

    @Test
    public void selectingATabColoursTheAppBarAndStatusBar() {
        View appBar = activity.findViewById(R.id.appBarLayout);
        // Zeroing both colours first makes sure the asserted colours come from the tab selection.
        appBar.setBackgroundColor(0);
        activity.getWindow().setStatusBarColor(0);
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(1).select();
        int primary = activity.getResources().getColor(R.color.colorPrimary);
        assertEquals(primary, activity.getWindow().getStatusBarColor());
        assertEquals(primary, ((ColorDrawable) appBar.getBackground()).getColor());
    }
}
