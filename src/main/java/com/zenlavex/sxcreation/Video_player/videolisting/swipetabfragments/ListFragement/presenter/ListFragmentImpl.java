/*
 * Shows the model's shown videos as one row per file name in a scrollable list. A parallel list
 * records the path behind each row. When its view is created, the fragment registers itself with
 * the hosting activity, which fills it through updateData. Subclasses change the rows, tap
 * handling and registration by overriding addRows, onRowClick and register.
 */
package com.zenlavex.sxcreation.Video_player.videolisting.swipetabfragments.ListFragement.presenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.PopupMenu;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.zenlavex.sxcreation.Video_player.videolisting.activity.presenter.VideoListingActivity;
import com.zenlavex.sxcreation.Video_player.videolisting.activity.presenter.data.model.VideoListModel;

import java.util.ArrayList;
import java.util.List;

import sax.videoplayer.sxcreation.R;

/**
 * The list tab: one row per shown video, in the loaded order. A tap plays the row's video and a
 * long press offers the long-press menu for it. Its scrolling drives the activity's app bar.
 */
public class ListFragmentImpl extends Fragment {
    protected VideoListingActivity activity;
    protected VideoListModel model;
    /** The video path of each row, or null for a row that shows no video. */
    protected final List<String> rowPaths = new ArrayList<>();
    private ObservableListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a VideoListingActivity, and its listing view receives this list's
        // scroll callbacks.
        activity = (VideoListingActivity) getActivity();
        listView = new ObservableListView(activity);
        listView.setScrollViewCallbacks(activity.getListingView());
        listView.setOnItemClickListener((parent, view, position, id) -> onRowClick(position));
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            // rowPaths lines up with the adapter's rows by index. A null path marks a header row,
            // and returning false leaves that long press unhandled.
            final String path = rowPaths.get(position);
            if (path == null) {
                return false;
            }
            PopupMenu menu = new PopupMenu(activity, view);
            menu.inflate(R.menu.long_press_menu);
            menu.setOnMenuItemClickListener(item -> {
                activity.onItemMenuSelected(path, item.getItemId());
                return true;
            });
            menu.show();
            return true;
        });
        register();
        return listView;
    }

    /**
     * Runs after listView exists, so a refresh that calls updateData straight away has a list to
     * fill.
     */
    protected void register() {
        activity.setListFragment(this);
        activity.refreshListFragment();
    }

    protected void onRowClick(int position) {
        // The position goes to the activity as is. It indexes the shown videos because this tab
        // has exactly one row per video and no headers.
        activity.openVideo(position);
    }

    public void updateData(VideoListModel model) {
        this.model = model;
        // rowPaths is rebuilt together with the labels, so both lists keep the same length and
        // order.
        rowPaths.clear();
        List<String> rows = new ArrayList<>();
        addRows(rows);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
    }

    protected void addRows(List<String> rows) {
        addVideoRows(model.getVideos(), rows);
    }

    protected final void addVideoRows(List<String> paths, List<String> rows) {
        for (String path : paths) {
            rowPaths.add(path);
            rows.add(model.getFileNames().get(path));
        }
    }
}
