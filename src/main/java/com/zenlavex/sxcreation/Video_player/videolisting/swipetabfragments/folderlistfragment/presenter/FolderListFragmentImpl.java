package com.zenlavex.sxcreation.Video_player.videolisting.swipetabfragments.folderlistfragment.presenter;

import com.zenlavex.sxcreation.Video_player.videolisting.swipetabfragments.ListFragement.presenter.ListFragmentImpl;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The folders tab: a row naming each folder, followed by the rows of its shown videos. A tap on
 * a video plays it within its folder's videos.
 */
public class FolderListFragmentImpl extends ListFragmentImpl {

    @Override
    protected void register() {
        activity.setFolderFragment(this);
        activity.refreshFolderFragment();
    }

    @Override
    protected void onRowClick(int position) {
        String path = rowPaths.get(position);
        if (path != null) {
            String folder = new File(path).getParent();
            activity.openFolder(folder, model.getFolders().get(folder).indexOf(path));
        }
    }

    @Override
    protected void addRows(List<String> rows) {
        for (Map.Entry<String, List<String>> folder : model.getFolders().entrySet()) {
            rowPaths.add(null);
            rows.add(new File(folder.getKey()).getName());
            addVideoRows(folder.getValue(), rows);
        }
    }
}
