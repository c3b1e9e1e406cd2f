/*
 * Carries out the long-press actions on one video: delete, hide, rename through a dialog, and
 * share through a chooser. Delete, hide and a successful rename change the file and the
 * media-store row with the given id, then call the presenter's load. load reads the store again
 * and hands a new model to the presenter's callback.
 */
package com.zenlavex.sxcreation.Video_player.videolisting.utils.actions;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Toast;

import com.zenlavex.sxcreation.Video_player.videolisting.activity.presenter.data.ListingPresenter;

import java.io.File;

/**
 * The long-press actions on one video: each changes the file and its media-store row, then
 * reloads the listing through the presenter.
 */
public final class FileActions {

    public static void deleteVideo(Context context, String path, int id, ListingPresenter presenter) {
        // The file goes first, then its row by id. The reload then no longer finds the video, so
        // it leaves both tabs.
        new File(path).delete();
        deleteRow(context, id);
        presenter.load();
    }

    /** A leading dot hides the file from media scanning. */
    public static void hideVideo(Context context, String path, int id, ListingPresenter presenter) {
        File file = new File(path);
        // The file stays in its folder, so Camera/clip.mp4 becomes Camera/.clip.mp4. Its row is
        // deleted because the reload reads only the store, which would otherwise still list the
        // old path.
        file.renameTo(new File(file.getParent(), "." + file.getName()));
        deleteRow(context, id);
        presenter.load();
    }

    /** Asks for the new name, prefilled with name; ext is kept. */
    public static void renameVideo(final Context context, String name, String path, final String ext, final int id, final ListingPresenter presenter) {
        final File file = new File(path);
        final EditText input = new EditText(context);
        input.setText(name);
        new AlertDialog.Builder(context).setTitle("Rename").setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String newName = input.getText().toString();
                    // ext is appended unchanged, so it must carry its dot. The name "holiday" with
                    // ".mp4" gives holiday.mp4 in the same folder.
                    File renamed = new File(file.getParent(), newName + ext);
                    // A blank or all-space name is refused before any rename is tried. A failed
                    // rename also ends here, and in both cases the store and listing are left
                    // untouched.
                    if (newName.trim().isEmpty() || !file.renameTo(renamed)) {
                        Toast.makeText(context, "Video not renamed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ContentValues values = new ContentValues();
                    // The row keeps its id and gets the new path and display name, so the next
                    // load lists the video under its new name.
                    values.put(MediaStore.Video.Media.DATA, renamed.getPath());
                    values.put(MediaStore.Video.Media.DISPLAY_NAME, renamed.getName());
                    context.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, MediaStore.Video.Media._ID + "=?", new String[]{String.valueOf(id)});
                    presenter.load();
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public static void shareVideo(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        context.startActivity(Intent.createChooser(intent, "Share video"));
    }

    private static void deleteRow(Context context, int id) {
        context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media._ID + "=?", new String[]{String.valueOf(id)});
    }
}
