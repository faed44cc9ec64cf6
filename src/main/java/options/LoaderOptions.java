/*
 * Builds the picker's folder list from the MediaStore cursor and hands it to callback. activity
 * must be set before the loader is created and callback before the load finishes, because both are
 * used without null checks. The folders are built in one pass over the cursor, which is already
 * sorted newest first.
 */
package options;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.lanvivan.aiphotogenerator.R;

import java.util.ArrayList;

import gallery.PhotoLoaderCallbacks;
import model.PhotoFolder;
import model.PhotoItem;
import request.ActivityLaunchRequest;

/**
 * Loader callbacks chosen by kind. Kind 4 turns the gallery cursor into folders: folder 0 holds
 * all photos, then one folder per bucket; each cover is its first (newest) photo.
 */
public class LoaderOptions implements LoaderManager.LoaderCallbacks<Cursor> {

    public final int kind;
    public Context activity;
    public ActivityLaunchRequest callback;

    public LoaderOptions(int kind) {
        this.kind = kind;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // args must be non-null; if the "SHOW_GIF" key is missing, getBoolean returns false and
        // gifs are left out.
        return new PhotoLoaderCallbacks(activity, args.getBoolean("SHOW_GIF"));
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (kind) {
            default: {
                // A null cursor delivers nothing, so the callback keeps its earlier folders.
                if (data == null) {
                    return;
                }
                ArrayList<PhotoFolder> folders = new ArrayList<>();
                PhotoFolder all = new PhotoFolder();
                all.id = "ALL";
                all.name = activity.getString(R.string.__picker_all_image);
                // Rewinds the cursor, so a cursor delivered again after an earlier read still
                // starts at its first row.
                data.moveToPosition(-1);
                while (data.moveToNext()) {
                    int imageId = data.getInt(data.getColumnIndexOrThrow("_id"));
                    String bucketId = data.getString(data.getColumnIndexOrThrow("bucket_id"));
                    String name = data.getString(data.getColumnIndexOrThrow("bucket_display_name"));
                    String path = data.getString(data.getColumnIndexOrThrow("_data"));
                    long size = data.getLong(data.getColumnIndexOrThrow("_size"));
                    // Zero-byte rows are skipped and appear in neither their bucket nor the ALL
                    // folder.
                    if (size < 1) {
                        continue;
                    }
                    // A throwaway probe that matches on bucket id through PhotoFolder.equals. The
                    // search is linear, so one pass costs about rows × buckets.
                    PhotoFolder folder = new PhotoFolder();
                    folder.id = bucketId;
                    folder.name = name;
                    int index = folders.indexOf(folder);
                    if (index < 0) {
                        // The first row of a bucket is its newest photo because of the loader's
                        // sort order, so that photo becomes the cover.
                        folder.coverPath = path;
                        folders.add(folder);
                    } else {
                        folder = folders.get(index);
                    }
                    folder.photos.add(new PhotoItem(imageId, path));
                    all.photos.add(new PhotoItem(imageId, path));
                }
                // When no photos are found, the ALL folder keeps a null cover.
                if (all.photos.size() > 0) {
                    all.coverPath = all.photos.get(0).path;
                }
                // ALL is inserted at the front after the loop, so buckets keep their first-seen
                // order; for example, rows A1, B1, A2 give [ALL(A1,B1,A2), A(A1,A2), B(B1)].
                folders.add(0, all);
                callback.onFoldersLoaded(folders);
                return;
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
