package com.zenlavex.sxcreation.Video_player.videolisting.activity.presenter.data;

import com.zenlavex.sxcreation.Video_player.videolisting.activity.presenter.data.model.VideoListModel;

/**
 * Receives each load of the phone's videos.
 */
public interface ListingDataCallback {

    void onDataLoaded(VideoListModel listModel);

}
