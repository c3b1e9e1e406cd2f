/*
 * Callbacks through which listing items ask their host to open videos, open folders or run menu
 * actions.
 */
package com.zenlavex.sxcreation.Video_player.videolisting.activity.presenter;

public interface ListingItemListener {

    void openVideo(int index);

    void openFolder(String folderPath, int index);

    void onItemMenuSelected(String path, int itemId);

}
