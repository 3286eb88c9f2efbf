package com.dorribex.musicdrums.Addmodul;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorribex.musicdrums.R;

import java.util.List;

/**
 * List adapter for song picker rows. The list must be supplied through setSongs(List) before the
 * adapter is used, because songs stays null until then and getCount would throw.
 */
public class song_list extends BaseAdapter {
    private Context context;
    private List<song_model> songs;

    public song_list(Context context) {
        this.context = context;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated only when no recycled row is offered. Otherwise the old row is reused and
            // only its text and tag change.
            view = LayoutInflater.from(this.context).inflate(R.layout.spark_song_list_row, null);
        }
        song_model song = this.songs.get(i);
        ((TextView) view.findViewById(R.id.song_title)).setText(song.title);
        view.findViewById(R.id.song_title).setSelected(true);
        // The row carries its song_model, so a click handler can read the song from the view.
        view.setTag(song);
        return view;
    }

    public song_model getItem(int i) {
        return this.songs.get(i);
    }

    public int getCount() {
        return this.songs.size();
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * Keeps the given list itself.
     */
    public void setSongs(List<song_model> list) {
        this.songs = list;
    }
}
