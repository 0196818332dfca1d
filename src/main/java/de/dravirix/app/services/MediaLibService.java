/*
 * Both sequences take the same steps when subscribed: read the file into an ordered set, merge in
 * or remove the library's artists, rewrite the whole file and emit the set. Flowable.defer
 * postpones all file and media access until subscription, repeats it for each subscriber and runs
 * it on the subscribing thread. The sets keep the file's order and hold each artist once.
 */
package de.dravirix.app.services;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import io.reactivex.rxjava3.core.Flowable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Keeps the favourites file of a directory (under the app's files) in step with the device's media library: the
 * attach sequence adds the library's artists to it, the detach sequence takes them out again or clears the file.
 * Each sequence emits the favourites that the file then holds, one artist per line.
 */
public class MediaLibService {
    static final String FAVORITES_FILE = "favorites.txt";

    @Inject
    public MediaLibService() {
    }

    public Flowable<String> startExportMediaAttachSequence(Context context, String dir) {
        return Flowable.defer(() -> {
            Set<String> favorites = read(context, dir);
            // Existing favourites keep their places, and artists not yet present are appended in
            // the order the media query returns them.
            favorites.addAll(mediaArtists(context));
            return write(context, dir, favorites);
        });
    }

    public Flowable<String> startExportMediaDetachSequence(Context context, boolean clear, String dir) {
        return Flowable.defer(() -> {
            Set<String> favorites = read(context, dir);
            if (clear) {
                // Clearing ignores the library, so the file ends up empty.
                favorites.clear();
            } else {
                favorites.removeAll(mediaArtists(context));
            }
            return write(context, dir, favorites);
        });
    }

    private Set<String> mediaArtists(Context context) {
        Set<String> artists = new LinkedHashSet<>();
        // Only the artist column is requested; try-with-resources closes the cursor, and a null
        // cursor leaves the set empty.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Artists.ARTIST}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                artists.add(cursor.getString(0));
            }
        }
        return artists;
    }

    private File file(Context context, String dir) {
        // For dir "music" this is favorites.txt in the music folder under the app's files
        // directory.
        return new File(new File(context.getFilesDir(), dir), FAVORITES_FILE);
    }

    private Set<String> read(Context context, String dir) throws IOException {
        Set<String> favorites = new LinkedHashSet<>();
        File file = file(context, dir);
        // A missing file reads as no favourites, so the first attach writes only the library's
        // artists.
        if (file.exists()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    favorites.add(line);
                }
            }
        }
        return favorites;
    }

    private Flowable<String> write(Context context, String dir, Set<String> favorites) throws IOException {
        File file = file(context, dir);
        if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
            throw new IOException("cannot create " + file.getParent());
        }
        // FileWriter replaces the old content, so the file always mirrors the set, and an empty
        // set leaves an empty file.
        try (FileWriter writer = new FileWriter(file)) {
            for (String favorite : favorites) {
                writer.write(favorite + "\n");
            }
        }
        return Flowable.fromIterable(favorites);
    }
}
