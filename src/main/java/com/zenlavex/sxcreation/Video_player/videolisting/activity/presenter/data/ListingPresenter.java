/*
 * Queries the media store for each video's id, path and display name in the chosen order and
 * groups the paths by parent folder into a fresh model. It then passes the model to the attached
 * callback. attachView and changeSortType each store their input and then reload, and load calls
 * the callback directly, so attachView must run before any other load.
 */
package com.zenlavex.sxcreation.Video_player.videolisting.activity.presenter.data;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zenlavex.sxcreation.Video_player.videolisting.activity.presenter.data.model.VideoListModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Loads the phone's videos from the media store in the order of the sort code (0 name asc,
 * 1 name desc, 2 date asc, 3 date desc, 4 size asc, 5 size desc) and hands them to the callback.
 */
public class ListingPresenter {
    private static final String[] COLUMNS = {MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.SIZE};

    private final Context context;
    private int sortType;
    private ListingDataCallback callback;

    public ListingPresenter(Context context, int sortType) {
        this.context = context;
        this.sortType = sortType;
    }

    public void attachView(ListingDataCallback callback) {
        this.callback = callback;
        load();
    }

    public void changeSortType(int sortType) {
        this.sortType = sortType;
        load();
    }

    public void load() {
        VideoListModel model = new VideoListModel();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME};
        // Codes outside 0 to 5 fall back to 3, which is date modified descending.
        int code = sortType >= 0 && sortType < 6 ? sortType : 3;
        // COLUMNS is indexed in pairs and the parity picks the direction. Code 3 gives COLUMNS[1]
        // + " DESC", which is date modified descending, and code 4 gives COLUMNS[2] + " ASC",
        // which is size ascending.
        String order = COLUMNS[code / 2] + (code % 2 == 0 ? " ASC" : " DESC");
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, order);
        while (cursor.moveToNext()) {
            // Column indexes follow the projection: 0 is the id, 1 the file path, 2 the display
            // name.
            String path = cursor.getString(1);
            model.getAllVideos().add(path);
            model.getVideoIds().put(path, cursor.getInt(0));
            model.getFileNames().put(path, cursor.getString(2));
            String folder = new File(path).getParent();
            // A folder enters the linked map with its first video, so folders appear in the sort
            // order of their first video.
            if (!model.getAllFolders().containsKey(folder)) {
                model.getAllFolders().put(folder, new ArrayList<String>());
            }
            model.getAllFolders().get(folder).add(path);
        }
        cursor.close();
        callback.onDataLoaded(model);
    }
}
