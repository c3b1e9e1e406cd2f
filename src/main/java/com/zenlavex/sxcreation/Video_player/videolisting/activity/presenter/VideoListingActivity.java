/*
 * Runs the video listing screen. It builds a ListingView as the content, reads the saved sort code
 * (3 if none is stored), and creates a ListingPresenter. Each model delivered to onDataLoaded is
 * kept, filtered by the current search text or reset to its full lists, stripped of empty folders
 * and pushed to whichever list and folder fragments have been registered through the setters.
 * Toolbar search text runs the same filtering, and sort menu choices store a new code and pass it
 * to the presenter. Item callbacks start VideoViewActivity with a list of videos and a start
 * index, or hand long-press actions to FileActions.
 */
package com.zenlavex.sxcreation.Video_player.videolisting.activity.presenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.zenlavex.sxcreation.Video_player.VideoViewActivity;
import com.zenlavex.sxcreation.Video_player.videolisting.activity.presenter.data.ListingDataCallback;
import com.zenlavex.sxcreation.Video_player.videolisting.activity.presenter.data.ListingPresenter;
import com.zenlavex.sxcreation.Video_player.videolisting.activity.presenter.data.model.VideoListModel;
import com.zenlavex.sxcreation.Video_player.videolisting.activity.view.ListingView;
import com.zenlavex.sxcreation.Video_player.videolisting.activity.view.SearchListener;
import com.zenlavex.sxcreation.Video_player.videolisting.swipetabfragments.ListFragement.presenter.ListFragmentImpl;
import com.zenlavex.sxcreation.Video_player.videolisting.swipetabfragments.folderlistfragment.presenter.FolderListFragmentImpl;
import com.zenlavex.sxcreation.Video_player.videolisting.utils.VideoSearch;
import com.zenlavex.sxcreation.Video_player.videolisting.utils.actions.FileActions;

import java.util.ArrayList;

import sax.videoplayer.sxcreation.R;

public class VideoListingActivity extends AppCompatActivity implements ListingItemListener, ListingDataCallback {
    private ListingView listingView;
    private ListingPresenter presenter;

    /**
     * Null until setListFragment is called; every use checks for null first.
     */
    ListFragmentImpl listFragment;
    FolderListFragmentImpl folderFragment;
    /**
     * Latest model from onDataLoaded; null before the first load.
     */
    VideoListModel videoModel;

    /**
     * True while the search text is non-blank, so that a reload in onDataLoaded can apply the same
     * filter again using searchQuery.
     */
    boolean searchActive;
    String searchQuery;
    /**
     * Sort code read in onCreate: 0 and 1 are name ascending and descending, 2 and 3 are date, 4
     * and 5 are size, matching the menu items checked in onCreateOptionsMenu.
     */
    private int sortType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view installs its toolbar as the action bar, so it has to be built before
        // getSupportActionBar is used below.
        listingView = new ListingView(this, null);
        setContentView(listingView.getRootView());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setTitle("Video Player");
        // With no stored value the order falls back to code 3, which is date descending.
        sortType = PreferenceManager.getDefaultSharedPreferences(this).getInt("sort_type", 3);
        presenter = new ListingPresenter(this, sortType);
        presenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Points the search view's text events at ListingView, which forwards each query to the
        // listener set just below.
        listingView.bindSearchMenu(menu.findItem(R.id.action_search));

        SearchListener listener = new SearchListener() {
            public final void onQueryChanged(String newText) {
                searchQuery = newText;
                // Blank or whitespace-only text restores the full lists in place: the same list
                // and map objects are cleared and refilled rather than replaced.
                if (newText.trim().equals("")) {
                    searchActive = false;
                    videoModel.getVideos().clear();
                    videoModel.getVideos().addAll(videoModel.getAllVideos());
                    videoModel.getFolders().clear();
                    videoModel.getFolders().putAll(videoModel.getAllFolders());
                } else {
                    searchActive = true;
                    // Each change filters the full lists from scratch, so deleting letters widens
                    // the result again instead of narrowing the previous one.
                    videoModel.setVideos(VideoSearch.filter(newText,videoModel.getAllVideos()));
                    videoModel.setFolders(VideoSearch.filter(newText, videoModel.getAllFolders()));
                }
                // Folders that the filter left with no videos are dropped from the shown map, in
                // both branches.
                VideoSearch.removeEmptyFolders(videoModel.getFolders());
                if (listFragment != null) {
                    listFragment.updateData(videoModel);
                }
                if (folderFragment != null) {
                    folderFragment.updateData(videoModel);
                }
            }
        };

        listingView.setSearchListener(listener);

        // Checks the item for the stored code, and any unknown code shows date descending as
        // checked, the same as the default 3.
        switch (sortType) {
            case 0:
                menu.findItem(R.id.sort_name_asc).setChecked(true);
                break;
            case 1:
                menu.findItem(R.id.sort_name_dsc).setChecked(true);
                break;
            case 2:
                menu.findItem(R.id.sort_date_asc).setChecked(true);
                break;
            case 3:
                menu.findItem(R.id.sort_date_dsc).setChecked(true);
                break;
            case 4:
                menu.findItem(R.id.sort_size_asc).setChecked(true);
                break;
            case 5:
                menu.findItem(R.id.sort_size_dsc).setChecked(true);
                break;
            default:
                menu.findItem(R.id.sort_date_dsc).setChecked(true);
                break;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();

        // Each sort item saves its code and reloads through the presenter; other items, such as
        // home, leave the stored order. These codes must stay in step with the switch in
        // onCreateOptionsMenu.
        switch (i) {
            case  R.id.sort_date_asc:
                saveSortType(2);
                item.setChecked(true);
                break;
            case  R.id.sort_date_dsc:
                saveSortType(3);
                item.setChecked(true);
                break;
            case  R.id.sort_name_asc:
                saveSortType(0);
                item.setChecked(true);
                break;
            case  R.id.sort_name_dsc:
                saveSortType(1);
                item.setChecked(true);
                break;
            case  R.id.sort_size_asc:
                saveSortType(4);
                item.setChecked(true);
                break;
            case  R.id.sort_size_dsc:
                saveSortType(5);
                item.setChecked(true);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the code to default preferences with apply, which does not wait for the disk write,
     * and then passes it to the presenter's changeSortType.
     */
    private void saveSortType(int type) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("sort_type", type);
        editor.apply();
        this.presenter.changeSortType(type);
    }

    @Override
    public final void onDataLoaded(VideoListModel listModel) {
        videoModel = listModel;

        // An active search is applied again to the fresh data with the last query; otherwise the
        // shown video list and folder map are refilled with everything.
        if (searchActive) {
            videoModel.setVideos(VideoSearch.filter(searchQuery, videoModel.getAllVideos()));
            videoModel.setFolders(VideoSearch.filter(searchQuery, videoModel.getAllFolders()));
        } else {
            if (this.videoModel.getVideos() != null) {
                this.videoModel.getVideos().clear();
            }
            this.videoModel.getVideos().addAll(this.videoModel.getAllVideos());
            if (this.videoModel.getFolders() != null) {
                this.videoModel.getFolders().clear();
            }
            this.videoModel.getFolders().putAll(this.videoModel.getAllFolders());
        }
        VideoSearch.removeEmptyFolders(videoModel.getFolders());
        // Both fragments receive the same model object.
        refreshFolderFragment();
        refreshListFragment();
    }

    /**
     * Pushes the current model to the list fragment, and does nothing until both the fragment and
     * a model exist.
     */
    public final void refreshListFragment() {
        if (listFragment != null && videoModel != null) {
            listFragment.updateData(videoModel);
        }
    }

    public final void refreshFolderFragment() {
        if (folderFragment != null && videoModel != null) {
            folderFragment.updateData(videoModel);
        }
    }

    public final void setListFragment(ListFragmentImpl listFragment) {
        this.listFragment = listFragment;
    }

    public final void setFolderFragment(FolderListFragmentImpl folderFragment) {
        this.folderFragment = folderFragment;
    }

    @Override
    public final void openVideo(int index) {
        // Copies the shown entries, which may be filtered, into a new ArrayList; index is a
        // position in this copy.
        ArrayList<String> videoList = new ArrayList<>();
        videoList.addAll(videoModel.getVideos());

        Intent intent = new Intent(getApplicationContext(), VideoViewActivity.class);
        intent.putExtra("EXTRA_VIDEOLIST_INFO", videoModel);
        intent.putExtra("EXTRA_VIDEOS", videoList);
        intent.putExtra("EXTRA_POSITION", index);
        // If VideoViewActivity is already in the task, the activities above it are closed instead
        // of another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public final void openFolder(String path, int index) {
        ArrayList<String> videoList = new ArrayList<>();
        // Uses the list stored under this folder path in the shown folder map; index is a position
        // within that folder's list.
        videoList.addAll(videoModel.getFolders().get(path));

        Intent intent = new Intent(getApplicationContext(), VideoViewActivity.class);
        intent.putExtra("EXTRA_VIDEOLIST_INFO", videoModel);
        intent.putExtra("EXTRA_VIDEOS", videoList);
        intent.putExtra("EXTRA_POSITION", index);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public final ListingView getListingView() {
        return listingView;
    }

    @Override
    public final void onItemMenuSelected(String path, int itemId) {
        switch (itemId) {
            case R.id.long_press_menu_delete:
                FileActions.deleteVideo(this, path, videoModel.getVideoIds().get(path), presenter);
                break;
            case R.id.long_press_menu_hidevideo:
                FileActions.hideVideo(this, path, videoModel.getVideoIds().get(path), presenter);
                break;
            case R.id.long_press_menu_rename:
                // Display name looked up by path, split below into base name and extension.
                String fileName = videoModel.getFileNames().get(path);

                String name = fileName;
                String ext = "";
                // The split is at the last dot: "clip.final.mp4" gives name
                // "clip.final" and ext ".mp4". With no dot, or only a leading dot as in ".clip",
                // the whole name is kept and ext is empty.
                int mid = fileName.lastIndexOf('.');
                if (mid > 0) {
                    name = fileName.substring(0, mid);
                    ext = fileName.substring(mid, fileName.length());
                }

                // Base name and extension go to renameVideo separately.
                FileActions.renameVideo(this, name, path, ext, videoModel.getVideoIds().get(path), this.presenter);
                break;
            case R.id.long_press_menu_share:
                FileActions.shareVideo(this, path);
                break;
            default:
                break;
        }
    }
}
