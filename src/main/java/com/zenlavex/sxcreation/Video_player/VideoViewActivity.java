/*
 * Plays a list of video paths passed in the starting intent in one full-screen VideoView. It
 * starts at the given index, which defaults to 0, and moves on to the next path each time a video
 * ends, until the list runs out.
 */
package com.zenlavex.sxcreation.Video_player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.List;

/**
 * Plays EXTRA_VIDEOS from EXTRA_POSITION on, each after the one before has ended.
 */
public class VideoViewActivity extends Activity {
    private VideoView videoView;
    private List<String> videos;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videos = (List<String>) getIntent().getSerializableExtra("EXTRA_VIDEOS");
        position = getIntent().getIntExtra("EXTRA_POSITION", 0);
        videoView = new VideoView(this);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(player -> {
            // The pre-increment moves position before the check. With three videos, the end of
            // index 2 makes position 3, which fails the check, so playback stops on the last
            // video.
            if (++position < videos.size()) {
                play();
            }
        });
        setContentView(videoView);
        play();
    }

    private void play() {
        videoView.setVideoPath(videos.get(position));
        videoView.start();
    }
}
