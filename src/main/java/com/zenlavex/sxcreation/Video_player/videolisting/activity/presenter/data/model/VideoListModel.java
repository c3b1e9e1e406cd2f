package com.zenlavex.sxcreation.Video_player.videolisting.activity.presenter.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Video paths as loaded (all) and as shown (possibly filtered), the shown and loaded folder maps
 * (folder path to its video paths), and each path's media id and file name.
 */
public class VideoListModel implements Serializable {
    private List<String> videos = new ArrayList<>();
    private final List<String> allVideos = new ArrayList<>();
    private Map<String, List<String>> folders = new LinkedHashMap<>();
    private final Map<String, List<String>> allFolders = new LinkedHashMap<>();
    private final Map<String, Integer> videoIds = new HashMap<>();
    private final Map<String, String> fileNames = new HashMap<>();

    public List<String> getVideos() {
        return videos;
    }

    public List<String> getAllVideos() {
        return allVideos;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }

    public Map<String, List<String>> getFolders() {
        return folders;
    }

    public Map<String, List<String>> getAllFolders() {
        return allFolders;
    }

    public void setFolders(Map<String, List<String>> folders) {
        this.folders = folders;
    }

    public Map<String, Integer> getVideoIds() {
        return videoIds;
    }

    public Map<String, String> getFileNames() {
        return fileNames;
    }
}
