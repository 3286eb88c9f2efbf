package com.dorribex.musicdrums.Addmodul;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorribex.musicdrums.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Song picker opened by kits 3 to 7 with request code 0. It lists the songs of the device's media
 * store; a tap returns RESULT_OK with the song's file path as the string extra "song_uri". Back
 * leaves the result at RESULT_CANCELED.
 */
public class Spark_SongPickerActivity extends AppCompatActivity {

    ListView songListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spark_activity_song_picker);
        songListView = findViewById(R.id.song_list_view);
        songListView.setOnItemClickListener(new SongClickListener());

        // Audio has its own read permission from API 33 on.
        String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadSongs();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadSongs();
        }
    }

    /**
     * Reads title and file path of every audio file in the media store into the list.
     */
    public void loadSongs() {
        List<song_model> songs = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA},
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                song_model song = new song_model();
                song.title = cursor.getString(0);
                song.path = cursor.getString(1);
                songs.add(song);
            }
            cursor.close();
        }
        song_list adapter = new song_list(this);
        adapter.setSongs(songs);
        songListView.setAdapter(adapter);
    }

    class SongClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
            // The kits pass "song_uri" straight to MediaPlayer.setDataSource, so it holds the path.
            song_model song = (song_model) row.getTag();
            setResult(RESULT_OK, new Intent().putExtra("song_uri", song.path));
            finish();
        }
    }
}
