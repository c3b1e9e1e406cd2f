/*
 * Receives each search text that ListingView's SearchView submits or changes.
 */
package com.zenlavex.sxcreation.Video_player.videolisting.activity.view;

public interface SearchListener {

    void onQueryChanged(String newText);

}
