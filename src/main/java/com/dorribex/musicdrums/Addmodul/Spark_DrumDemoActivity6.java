/*
 * Runs a 16-pad drum screen with a backing-song player beside it. Each pad tap throws away that
 * pad's old MediaPlayer, builds a fresh one from a raw resource and starts it. The song follows a
 * fixed order. The load button opens Spark_SongPickerActivity. onActivityResult passes the
 * returned string to loadSong, which resets and prepares the single reused songPlayer. The
 * prepared, completion and error listeners keep songPrepared in step with the player, and the play
 * button reads it through resumeSong.
 */
package com.dorribex.musicdrums.Addmodul;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorribex.musicdrums.AdAdmob;
import com.dorribex.musicdrums.R;

public class Spark_DrumDemoActivity6 extends AppCompatActivity implements View.OnClickListener {


    /**
     * Listener instances are created with the activity but are only attached to songPlayer in
     * onCreate.
     */
    MediaPlayer.OnCompletionListener completionListener = new PlayerCompletionListener();
    MediaPlayer.OnPreparedListener preparedListener = new PlayerPreparedListener();
    LinearLayout loadSongButton;


    /**
     * True only between the prepared callback and the next reset, stop, completion or error.
     * resumeSong checks this flag before it calls start().
     */
    public boolean songPrepared = false;
    /**
     * A single player is reused for every song by resetting it in loadSong. It is released only in
     * onDestroy, because a released player cannot be used again.
     */
    public MediaPlayer songPlayer = new MediaPlayer();
    ImageView playButton;

    /**
     * These sixteen views are bound in onCreate and dispatched by view id in onClick.
     */
    ImageView drumPad1;
    ImageView drumPad10;
    ImageView drumPad11;
    ImageView drumPad12;
    ImageView drumPad13;
    ImageView drumPad14;
    ImageView drumPad15;
    ImageView drumPad16;
    ImageView drumPad2;
    ImageView drumPad3;
    ImageView drumPad4;
    ImageView drumPad5;
    ImageView drumPad6;
    ImageView drumPad7;
    ImageView drumPad8;
    ImageView drumPad9;

    /**
     * There is one player per pad. onClick replaces the object on each tap, so these fields always
     * hold the latest instance for onDestroy to release.
     */
    MediaPlayer sound1;
    MediaPlayer sound10;
    MediaPlayer sound11;
    MediaPlayer sound12;
    MediaPlayer sound13;
    MediaPlayer sound14;
    MediaPlayer sound15;
    MediaPlayer sound16;
    MediaPlayer sound2;
    MediaPlayer sound3;
    MediaPlayer sound4;
    MediaPlayer sound5;
    MediaPlayer sound6;
    MediaPlayer sound7;
    MediaPlayer sound8;
    MediaPlayer sound9;

    /**
     * Applied to both left and right channels of every new pad player. 1F is full scale on
     * MediaPlayer's 0 to 1 volume range.
     */
    float volume = 1F;
    MediaPlayer.OnErrorListener errorListener = new PlayerErrorListener();



    /**
     * Stops only while playing, then resets and releases. After this the songPlayer object is
     * dead, so it is called only from onDestroy.
     */
    public void releasePlayer() {
        if (songPlayer.isPlaying()) {
            songPlayer.stop();
        }
        songPlayer.reset();
        songPlayer.release();
    }
    /**
     * Reached from the load button while a song is playing. The next load tap then opens the
     * picker.
     */
    public void stopSong() {
        songPlayer.stop();
        // A stopped player must be prepared again, so resumeSong waits for a new pick.
        songPrepared = false;
        playButton.setImageResource(R.drawable.ic_play);
    }
    /**
     * songPrepared is left true, so a later resumeSong continues from the paused position instead
     * of showing the toast.
     */
    public void pauseSong() {
        songPlayer.pause();
        playButton.setImageResource(R.drawable.ic_play);
    }
    /**
     * The flag is cleared first so no start() can run against the player while it is being torn
     * down. reset() returns it to the idle state that setDataSource requires.
     */
    public void resetPlayer() {
        songPrepared = false;
        if (songPlayer.isPlaying()) {
            songPlayer.stop();
        }
        songPlayer.reset();
    }
    /**
     * If no song has been prepared, the player is never started and only a short toast appears.
     */
    public void resumeSong() {
        if (songPrepared) {
            songPlayer.start();
            playButton.setImageResource(R.drawable.ic_pause);
            return;
        }
        Toast.makeText(this, "Please Select Spark_Song!!", Toast.LENGTH_SHORT).show();
    }
    /**
     * Any exception from setDataSource or the blocking prepare() is printed and dropped.
     * songPrepared then stays false, because resetPlayer cleared it, and a play tap shows the
     * toast.
     */
    public void loadSong(String songUri) {
        resetPlayer();
        try {
            songPlayer.setDataSource(songUri);
            songPlayer.prepare();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // Result of the song picker (request code 0, RESULT_OK)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the picker launch in LoadSongClickListener. A cancelled pick
        // leaves the current song untouched.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // The picker's result Intent carries the chosen song as the string extra "song_uri".
            // It is given to setDataSource unchanged.
            loadSong(data.getStringExtra("song_uri"));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Spark_DrumDemoActivity6.this.finish();
    }

    @Override
    public void onClick(View v) {
        // Holds the newly built player for the tapped pad, so one start() after the switch serves
        // all sixteen cases.
        MediaPlayer mediaPlayer;
        // Every case follows the same pattern. Example: tapping lbl3 twice quickly stops and
        // releases the first sound3, then creates a new one, so the second hit restarts the sample
        // from its beginning instead of overlapping it.
        switch (v.getId()) {
            case R.id.lbl1:
                if (this.sound1 != null) {
                    this.sound1.stop();
                    this.sound1.release();
                }
                // MediaPlayer.create returns a player that is already prepared, which is why
                // start() below needs no prepare call.
                this.sound1 = MediaPlayer.create(this, R.raw.ki1);
                this.sound1.setVolume(this.volume, this.volume);
                mediaPlayer = this.sound1;
                break;
            case R.id.lbl10:
                if (this.sound10 != null) {
                    this.sound10.stop();
                    this.sound10.release();
                }
                this.sound10 = MediaPlayer.create(this, R.raw.ki10);
                this.sound10.setVolume(this.volume, this.volume);
                mediaPlayer = this.sound10;
                break;
            case R.id.lbl11:
                if (this.sound11 != null) {
                    this.sound11.stop();
                    this.sound11.release();
                }
                this.sound11 = MediaPlayer.create(this, R.raw.ki11);
                this.sound11.setVolume(this.volume, this.volume);
                mediaPlayer = this.sound11;
                break;
            case R.id.lbl12:
                if (this.sound12 != null) {
                    this.sound12.stop();
                    this.sound12.release();
                }
                this.sound12 = MediaPlayer.create(this, R.raw.ki12);
                this.sound12.setVolume(this.volume, this.volume);
                mediaPlayer = this.sound12;
                break;
            case R.id.lbl13:
                if (this.sound13 != null) {
                    this.sound13.stop();
                    this.sound13.release();
                }
                this.sound13 = MediaPlayer.create(this, R.raw.ki13);
                this.sound13.setVolume(this.volume, this.volume);
                mediaPlayer = this.sound13;
                break;
            case R.id.lbl14:
                if (this.sound14 != null) {
                    this.sound14.stop();
                    this.sound14.release();
                }
                this.sound14 = MediaPlayer.create(this, R.raw.ki14);
                this.sound14.setVolume(this.volume, this.volume);
                mediaPlayer = this.sound14;
                break;
            case R.id.lbl15:
                if (this.sound15 != null) {
                    this.sound15.stop();
                    this.sound15.release();
                }
                this.sound15 = MediaPlayer.create(this, R.raw.ki15);
                this.sound15.setVolume(this.volume, this.volume);
                mediaPlayer = this.sound15;
                break;
            case R.id.lbl16:
                if (this.sound16 != null) {
                    this.sound16.stop();
                    this.sound16.release();
                }
                this.sound16 = MediaPlayer.create(this, R.raw.ki16);
                this.sound16.setVolume(this.volume, this.volume);
                mediaPlayer = this.sound16;
                break;
            case R.id.lbl2:
                if (this.sound2 != null) {
                    this.sound2.stop();
                    this.sound2.release();
                }
                this.sound2 = MediaPlayer.create(this, R.raw.ki2);
                this.sound2.setVolume(this.volume, this.volume);
                mediaPlayer = this.sound2;
                break;
            case R.id.lbl3:
                if (this.sound3 != null) {
                    this.sound3.stop();
                    this.sound3.release();
                }
                this.sound3 = MediaPlayer.create(this, R.raw.ki3);
                this.sound3.setVolume(this.volume, this.volume);
                mediaPlayer = this.sound3;
                break;
            case R.id.lbl4:
                if (this.sound4 != null) {
                    this.sound4.stop();
                    this.sound4.release();
                }
                this.sound4 = MediaPlayer.create(this, R.raw.ki4);
                this.sound4.setVolume(this.volume, this.volume);
                mediaPlayer = this.sound4;
                break;
            case R.id.lbl5:
                if (this.sound5 != null) {
                    this.sound5.stop();
                    this.sound5.release();
                }
                this.sound5 = MediaPlayer.create(this, R.raw.ki5);
                this.sound5.setVolume(this.volume, this.volume);
                mediaPlayer = this.sound5;
                break;
            case R.id.lbl6:
                if (this.sound6 != null) {
                    this.sound6.stop();
                    this.sound6.release();
                }
                this.sound6 = MediaPlayer.create(this, R.raw.ki6);
                this.sound6.setVolume(this.volume, this.volume);
                mediaPlayer = this.sound6;
                break;
            case R.id.lbl7:
                if (this.sound7 != null) {
                    this.sound7.stop();
                    this.sound7.release();
                }
                this.sound7 = MediaPlayer.create(this, R.raw.ki7);
                this.sound7.setVolume(this.volume, this.volume);
                mediaPlayer = this.sound7;
                break;
            case R.id.lbl8:
                if (this.sound8 != null) {
                    this.sound8.stop();
                    this.sound8.release();
                }
                this.sound8 = MediaPlayer.create(this, R.raw.ki8);
                this.sound8.setVolume(this.volume, this.volume);
                mediaPlayer = this.sound8;
                break;
            case R.id.lbl9:
                if (this.sound9 != null) {
                    this.sound9.stop();
                    this.sound9.release();
                }
                this.sound9 = MediaPlayer.create(this, R.raw.ki9);
                this.sound9.setVolume(this.volume, this.volume);
                mediaPlayer = this.sound9;
                break;
            // Any other view id skips playback entirely, since mediaPlayer would otherwise be
            // unassigned.
            default:
                return;
        }
        mediaPlayer.start();
    }

    /**
     * setContentView must run before every findViewById below. The songPlayer listeners are
     * attached before the load button is wired, so no song can be prepared without them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spark_activity_drum_demo6);

        // Hands this activity to AdAdmob's FullscreenAd as soon as the layout is set.
        new AdAdmob(this).FullscreenAd(this);

        // FLAG_FULLSCREEN is set as both the value and the mask, so the window drops the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewById(R.id.lbltitle1).setSelected(true);
        // The on-screen back control goes through onBackPressed, so it leaves the activity the
        // same way as the system back key.
        findViewById(R.id.back4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Spark_DrumDemoActivity6.this.onBackPressed();
                Spark_DrumDemoActivity6.this.finish();
            }
        });


        // Each lblN id in the layout must exist, or the setOnClickListener calls below fail on a
        // null view.
        this.drumPad1 = findViewById(R.id.lbl1);
        this.drumPad2 = findViewById(R.id.lbl2);
        this.drumPad3 = findViewById(R.id.lbl3);
        this.drumPad4 = findViewById(R.id.lbl4);
        this.drumPad5 = findViewById(R.id.lbl5);
        this.drumPad6 = findViewById(R.id.lbl6);
        this.drumPad7 = findViewById(R.id.lbl7);
        this.drumPad8 = findViewById(R.id.lbl8);
        this.drumPad9 = findViewById(R.id.lbl9);
        this.drumPad10 = findViewById(R.id.lbl10);
        this.drumPad11 = findViewById(R.id.lbl11);
        this.drumPad12 = findViewById(R.id.lbl12);
        this.drumPad13 = findViewById(R.id.lbl13);
        this.drumPad14 = findViewById(R.id.lbl14);
        this.drumPad15 = findViewById(R.id.lbl15);
        this.drumPad16 = findViewById(R.id.lbl16);


        // The activity itself is the listener for all pads; onClick tells them apart by view id.
        this.drumPad1.setOnClickListener(this);
        this.drumPad2.setOnClickListener(this);
        this.drumPad3.setOnClickListener(this);
        this.drumPad4.setOnClickListener(this);
        this.drumPad5.setOnClickListener(this);
        this.drumPad6.setOnClickListener(this);
        this.drumPad7.setOnClickListener(this);
        this.drumPad8.setOnClickListener(this);
        this.drumPad9.setOnClickListener(this);
        this.drumPad10.setOnClickListener(this);
        this.drumPad11.setOnClickListener(this);
        this.drumPad12.setOnClickListener(this);
        this.drumPad13.setOnClickListener(this);
        this.drumPad14.setOnClickListener(this);
        this.drumPad15.setOnClickListener(this);
        this.drumPad16.setOnClickListener(this);

        // Preloading means the first tap on each pad finds a player to stop and release. It is
        // then replaced like on every later tap.
        this.sound1 = MediaPlayer.create(this, R.raw.ki1);
        this.sound2 = MediaPlayer.create(this, R.raw.ki2);
        this.sound3 = MediaPlayer.create(this, R.raw.ki3);
        this.sound4 = MediaPlayer.create(this, R.raw.ki4);
        this.sound5 = MediaPlayer.create(this, R.raw.ki5);
        this.sound6 = MediaPlayer.create(this, R.raw.ki6);
        this.sound7 = MediaPlayer.create(this, R.raw.ki7);
        this.sound8 = MediaPlayer.create(this, R.raw.ki8);
        this.sound9 = MediaPlayer.create(this, R.raw.ki9);
        this.sound10 = MediaPlayer.create(this, R.raw.ki10);
        this.sound11 = MediaPlayer.create(this, R.raw.ki11);
        this.sound12 = MediaPlayer.create(this, R.raw.ki12);
        this.sound13 = MediaPlayer.create(this, R.raw.ki13);
        this.sound14 = MediaPlayer.create(this, R.raw.ki14);
        this.sound15 = MediaPlayer.create(this, R.raw.ki15);
        this.sound16 = MediaPlayer.create(this, R.raw.ki16);

        this.songPlayer.setOnPreparedListener(this.preparedListener);
        this.songPlayer.setOnErrorListener(this.errorListener);
        this.songPlayer.setOnCompletionListener(this.completionListener);
        // The load and play controls use separate inner listener classes rather than the
        // activity's onClick, so their ids never reach the pad switch.
        this.loadSongButton = findViewById(R.id.load_song);
        loadSongButton.setOnClickListener(new LoadSongClickListener());
        this.playButton = findViewById(R.id.play_song);
        playButton.setOnClickListener(new PlayPauseClickListener());
    }

    @Override
    public void onDestroy() {
        // songPlayer and the pad players are released before the superclass teardown.
        releasePlayer();
        // The array is built at destroy time from the current fields, so it catches the players
        // most recently created by onClick. Null entries are skipped.
        for (MediaPlayer padPlayer : new MediaPlayer[]{sound1, sound2, sound3, sound4, sound5, sound6, sound7,
                sound8, sound9, sound10, sound11, sound12, sound13, sound14, sound15, sound16}) {
            if (padPlayer != null) {
                padPlayer.release();
            }
        }
        super.onDestroy();
    }

    /**
     * Toggles on isPlaying: a playing song is paused, and anything else goes through resumeSong,
     * which checks songPrepared.
     */
    class PlayPauseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (Spark_DrumDemoActivity6.this.songPlayer.isPlaying()) {
                Spark_DrumDemoActivity6.this.pauseSong();
            } else {
                Spark_DrumDemoActivity6.this.resumeSong();
            }
        }
    }

    /**
     * Works as stop-or-load. While a song plays, a tap only stops it. When nothing is playing, the
     * tap launches the picker with request code 0, which onActivityResult expects.
     */
    class LoadSongClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (Spark_DrumDemoActivity6.this.songPlayer.isPlaying()) {
                Spark_DrumDemoActivity6.this.stopSong();
                return;
            }
            Spark_DrumDemoActivity6.this.startActivityForResult(new Intent(Spark_DrumDemoActivity6.this, Spark_SongPickerActivity.class), 0);
        }
    }

    /**
     * This is the only place songPrepared becomes true. It also marks the point after which
     * resumeSong may call start().
     */
    class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            Spark_DrumDemoActivity6.this.songPrepared = true;
        }
    }

    /**
     * When a song ends, the player is not rewound and the flag is cleared. The user must pick a
     * song again before play works.
     */
    class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            Spark_DrumDemoActivity6.this.playButton.setImageResource(R.drawable.ic_play);
            Spark_DrumDemoActivity6.this.songPrepared = false;
        }
    }

    /**
     * Returning false means MediaPlayer also calls the completion listener, which repeats the same
     * icon and flag reset.
     */
    class PlayerErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Spark_DrumDemoActivity6.this.playButton.setImageResource(R.drawable.ic_play);
            Spark_DrumDemoActivity6.this.songPrepared = false;
            return false;
        }
    }
}
