package com.zenlavex.sxcreation.Video_player.videolisting.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Search over the listing: keeps the videos whose file name holds the query, ignoring case.
 */
public final class VideoSearch {

    /** A new list of the videos that match. */
    public static List<String> filter(String query, List<String> videos) {
        List<String> found = new ArrayList<>();
        for (String path : videos) {
            if (new File(path).getName().toLowerCase().contains(query.toLowerCase())) {
                found.add(path);
            }
        }
        return found;
    }

    /** A new map holding, per folder, the videos that match. */
    public static Map<String, List<String>> filter(String query, Map<String, List<String>> folders) {
        Map<String, List<String>> found = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> folder : folders.entrySet()) {
            found.put(folder.getKey(), filter(query, folder.getValue()));
        }
        return found;
    }

    /** Drops the folders left empty, in place. */
    public static void removeEmptyFolders(Map<String, List<String>> folders) {
        Iterator<List<String>> it = folders.values().iterator();
        while (it.hasNext()) {
            if (it.next().isEmpty()) {
                it.remove();
            }
        }
    }
}
