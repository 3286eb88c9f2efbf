/*
 * Replaces the media store with a two-song ContentProvider and checks the song picker against it.
 * The first test grants the audio permission before creation: the list then shows both songs, and
 * a tap on the second finishes the picker with RESULT_OK and that song's path. The second test
 * starts without the permission: the picker requests READ_MEDIA_AUDIO and leaves the list without
 * an adapter. A denied result keeps it empty, and a granted result loads both songs.
 */
package com.dorribex.musicdrums.Addmodul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorribex.musicdrums.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The song picker lists the media store's songs and returns the tapped one's path.
 */
@RunWith(RobolectricTestRunner.class)
public class SongPickerTest {

    /** Stands for the phone's media store: two songs, each column as the query asks for it. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Each row holds the TITLE value first and the DATA value second, the order that the
         * columns list in query relies on.
         */
        static final Object[][] SONGS = {
                {"First beat", "/storage/emulated/0/Music/first.mp3"},
                {"Second beat", "/storage/emulated/0/Music/second.mp3"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Positions here map a projection column name to its index in a SONGS row.
            List<String> columns = Arrays.asList(MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA);
            // The cursor takes the caller's projection as its columns, so the picker's index 0 and
            // 1 reads follow its own projection order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] song : SONGS) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // For the projection {TITLE, DATA} the first row becomes {"First beat",
                    // first.mp3 path}; a column missing from the list gives indexOf -1 and an
                    // ArrayIndexOutOfBoundsException.
                    row[i] = song[columns.indexOf(projection[i])];
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * onCreate returns true so the provider counts as loaded; the other overrides return empty
         * values, as the picker only queries.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void installMediaStore() {
        // Registered under MediaStore.AUTHORITY, the provider answers the picker's query on
        // MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    View row(Activity picker, int position) {
        ListView list = picker.findViewById(R.id.song_list_view);
        // With a null convertView the adapter inflates a fresh row. The click handler casts
        // row.getTag() to the song, so the adapter has to store the song as the row's tag.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void listsTheSongsAndReturnsTheTappedOnesPath() {
        // The grant comes before setup, so onCreate finds the permission and loads the songs
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        Activity picker = Robolectric.buildActivity(Spark_SongPickerActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.song_list_view);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("First beat", ((TextView) row(picker, 0).findViewById(R.id.song_title)).getText().toString());

        // The row view from row(picker, 1) is passed to the listener, whose tag is the second
        // song, so its path is returned.
        list.performItemClick(row(picker, 1), 1, 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("/storage/emulated/0/Music/second.mp3", shadowOf(picker).getResultIntent().getStringExtra("song_uri"));
    }

    @Test
    public void asksForAudioPermissionAndListsOnceGranted() {
        Spark_SongPickerActivity picker = Robolectric.buildActivity(Spark_SongPickerActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.song_list_view);
        // Only the requested permission name is checked; it is READ_MEDIA_AUDIO because the picker
        // picks that permission from API 33 on.
        String[] asked = shadowOf(picker).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, asked[0]);
        assertNull(list.getAdapter());

        // A denied first result skips loadSongs, so no adapter is set.
        picker.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(list.getAdapter());
        // The picker ignores the request code and loads as soon as the first grant result is
        // PERMISSION_GRANTED.
        picker.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, list.getAdapter().getCount());
    }
}
