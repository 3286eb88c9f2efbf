/*
 * Runs a sixteen-pad drum screen with a backing-song player. Each pad tap in onClick replaces that
 * pad's MediaPlayer with a fresh one built from its raw clip, so taps on different pads overlap
 * while a repeated tap restarts the clip. The song side shares songPlayer and the songReady flag.
 * The load button opens Spark_SongPickerActivity, onActivityResult hands the returned path to
 * loadSong, the prepared listener marks the player ready, and the play button toggles between
 * pauseSong and playSong. Completion and error listeners restore the icon and clear the flag, and
 * onDestroy releases every player.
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

public class Spark_DrumDemoActivity7 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Pads lbl1 to lbl16 map by number to these fields, to soundN and to raw clip pmN; onClick
     * tells pads apart by view id, not by these fields.
     */
    ImageView padButton1;
    ImageView padButton10;
    ImageView padButton11;
    ImageView padButton12;
    ImageView padButton13;
    ImageView padButton14;
    ImageView padButton15;
    ImageView padButton16;
    ImageView padButton2;
    ImageView padButton3;
    ImageView padButton4;
    ImageView padButton5;
    ImageView padButton6;
    ImageView padButton7;
    ImageView padButton8;
    ImageView padButton9;
    /**
     * Each pad has its own player, so different pads sound together; onClick replaces a pad's
     * player on every tap, and onDestroy releases whichever are non-null.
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
     * The three song listeners are created with the activity and attached to songPlayer in
     * onCreate, before any song can be loaded.
     */
    MediaPlayer.OnCompletionListener completionListener = new CompletionListener();
    MediaPlayer.OnPreparedListener preparedListener = new PreparedListener();
    /**
     * True only between PreparedListener firing and the next reset, stop, completion or error.
     * playSong checks it before calling start().
     */
    public boolean songReady = false;
    /**
     * One player serves every loaded song: loadSong resets it to the idle state before each new
     * data source, and it is released only in onDestroy, after which it cannot be used again.
     */
    public MediaPlayer songPlayer = new MediaPlayer();
    /**
     * Passed as both the left and the right gain to each pad player; 1 is full level.
     */
    float volume = 1;

    ImageView playSongButton;
    LinearLayout loadSongButton;
    MediaPlayer.OnErrorListener errorListener = new ErrorListener();

    /**
     * Stops only when playing, then resets and releases the song player to free its native
     * resources; called from onDestroy.
     */
    public void releasePlayer() {
        if (songPlayer.isPlaying()) {
            songPlayer.stop();
        }
        songPlayer.reset();

        songPlayer.release();
    }


    /**
     * Used by the load button while a song plays. The icon goes back to play, and songReady is
     * cleared, since a stopped player must be prepared again before it can start.
     */
    public void stopSong() {
        songPlayer.stop();
        songReady = false;
        playSongButton.setImageResource(R.drawable.ic_play);
    }

    /**
     * songReady stays true here, so the next play tap calls start() and continues from the paused
     * position without a new load.
     */
    public void pauseSong() {
        songPlayer.pause();
        playSongButton.setImageResource(R.drawable.ic_play);
    }

    /**
     * Clears songReady and returns the player to the idle state, which setDataSource needs; stop()
     * is called only while playing, and reset() is then valid from any of these states.
     */
    public void resetSong() {
        songReady = false;
        if (songPlayer.isPlaying()) {
            songPlayer.stop();
        }
        songPlayer.reset();
    }

    /**
     * Starts only a prepared song and swaps the icon to pause; with nothing loaded, or after stop,
     * completion or error, it shows a toast instead.
     */
    public void playSong() {
        if (songReady) {
            songPlayer.start();
            playSongButton.setImageResource(R.drawable.ic_pause);
        } else {
            Toast.makeText(this, "Please Select Spark_Song!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Failures from setDataSource or prepare are only logged and leave songReady false, so a later
     * play tap shows the toast rather than starting.
     */
    public void loadSong(String path) {
        resetSong();
        try {
            songPlayer.setDataSource(path);
            // prepare() blocks the calling thread, here the UI thread, until the file is ready to
            // play.
            songPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Request code 0 is the one LoadSongClickListener uses to open the picker; the picker's
        // result carries the file path in the song_uri extra, which goes on to setDataSource.
        if (request == 0 && result == RESULT_OK) {
            loadSong(data.getStringExtra("song_uri"));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        // Each case follows the same steps for its own pad: stop and release the old player,
        // create a new one from that pad's raw clip, set its volume and start it. A new player on
        // every tap makes a repeated tap restart the clip from the beginning. Ids other than the
        // sixteen pads fall to default and do nothing.
        switch (view.getId()) {
            case R.id.lbl1:
                if (sound1 != null) {
                    // The previous player is stopped and released before its field is overwritten,
                    // so each pad holds at most one player at a time.
                    sound1.stop();
                    sound1.release();
                }
                sound1 = MediaPlayer.create(this, R.raw.pm1);
                sound1.setVolume(volume, volume);
                sound1.start();
                return;

            case R.id.lbl10:
                if (sound10 != null) {
                    sound10.stop();
                    sound10.release();
                }
                sound10 = MediaPlayer.create(this, R.raw.pm10);
                sound10.setVolume(volume, volume);
                sound10.start();
                return;
            case R.id.lbl11:
                if (sound11 != null) {
                    sound11.stop();
                    sound11.release();
                }
                sound11 = MediaPlayer.create(this, R.raw.pm11);
                sound11.setVolume(volume, volume);
                sound11.start();
                return;
            case R.id.lbl12:
                if (sound12 != null) {
                    sound12.stop();
                    sound12.release();
                }
                sound12 = MediaPlayer.create(this, R.raw.pm12);
                sound12.setVolume(volume, volume);
                sound12.start();
                return;
            case R.id.lbl13:
                if (sound13 != null) {
                    sound13.stop();
                    sound13.release();
                }
                sound13 = MediaPlayer.create(this, R.raw.pm13);
                sound13.setVolume(volume, volume);
                sound13.start();
                return;
            case R.id.lbl14:
                if (sound14 != null) {
                    sound14.stop();
                    sound14.release();
                }
                sound14 = MediaPlayer.create(this, R.raw.pm14);
                sound14.setVolume(volume, volume);
                sound14.start();
                return;
            case R.id.lbl15:
                if (sound15 != null) {
                    sound15.stop();
                    sound15.release();
                }
                sound15 = MediaPlayer.create(this, R.raw.pm15);
                sound15.setVolume(volume, volume);
                sound15.start();
                return;

            case R.id.lbl16:
                if (sound16 != null) {
                    sound16.stop();
                    sound16.release();
                }
                sound16 = MediaPlayer.create(this, R.raw.pm16);
                sound16.setVolume(volume, volume);
                sound16.start();
                return;
            case R.id.lbl2:
                if (sound2 != null) {
                    sound2.stop();
                    sound2.release();
                }
                sound2 = MediaPlayer.create(this, R.raw.pm2);
                sound2.setVolume(volume, volume);
                sound2.start();
                return;
            case R.id.lbl3:
                if (sound3 != null) {
                    sound3.stop();
                    sound3.release();
                }
                sound3 = MediaPlayer.create(this, R.raw.pm3);
                sound3.setVolume(volume, volume);
                sound3.start();
                return;
            case R.id.lbl4:
                if (sound4 != null) {
                    sound4.stop();
                    sound4.release();
                }
                sound4 = MediaPlayer.create(this, R.raw.pm4);
                sound4.setVolume(volume, volume);
                sound4.start();
                return;
            case R.id.lbl5:
                if (sound5 != null) {
                    sound5.stop();
                    sound5.release();
                }
                sound5 = MediaPlayer.create(this, R.raw.pm5);
                sound5.setVolume(volume, volume);
                sound5.start();
                return;
            case R.id.lbl6:
                if (sound6 != null) {
                    sound6.stop();
                    sound6.release();
                }
                sound6 = MediaPlayer.create(this, R.raw.pm6);
                sound6.setVolume(volume, volume);
                sound6.start();
                return;
            case R.id.lbl7:
                if (sound7 != null) {
                    sound7.stop();
                    sound7.release();
                }
                sound7 = MediaPlayer.create(this, R.raw.pm7);
                sound7.setVolume(volume, volume);
                sound7.start();
                return;
            case R.id.lbl8:
                if (sound8 != null) {
                    sound8.stop();
                    sound8.release();
                }
                sound8 = MediaPlayer.create(this, R.raw.pm8);
                sound8.setVolume(volume, volume);
                sound8.start();
                return;
            case R.id.lbl9:
                if (sound9 != null) {
                    sound9.stop();
                    sound9.release();
                }
                sound9 = MediaPlayer.create(this, R.raw.pm9);
                sound9.setVolume(volume, volume);
                sound9.start();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any of the findViewById calls below.
        setContentView(R.layout.spark_activity_drum_demo7);
        // Requests a full-screen ad through AdAdmob each time this screen is created.
        new AdAdmob(this).FullscreenAd(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // If the title is a marquee TextView, selecting it is what makes it scroll.
        findViewById(R.id.lbltitle1).setSelected(true);

        // The top back control goes through onBackPressed, so it closes the screen the same way
        // the system back key does.
        findViewById(R.id.back4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });


        padButton1 = findViewById(R.id.lbl1);
        padButton2 = findViewById(R.id.lbl2);
        padButton3 = findViewById(R.id.lbl3);
        padButton4 = findViewById(R.id.lbl4);
        padButton5 = findViewById(R.id.lbl5);
        padButton6 = findViewById(R.id.lbl6);
        padButton7 = findViewById(R.id.lbl7);
        padButton8 = findViewById(R.id.lbl8);
        padButton9 = findViewById(R.id.lbl9);
        padButton10 = findViewById(R.id.lbl10);
        padButton11 = findViewById(R.id.lbl11);
        padButton12 = findViewById(R.id.lbl12);
        padButton13 = findViewById(R.id.lbl13);
        padButton14 = findViewById(R.id.lbl14);
        padButton15 = findViewById(R.id.lbl15);
        padButton16 = findViewById(R.id.lbl16);


        // All sixteen pads share this activity's onClick, which tells them apart by view id.
        padButton1.setOnClickListener(this);
        padButton2.setOnClickListener(this);
        padButton3.setOnClickListener(this);
        padButton4.setOnClickListener(this);
        padButton5.setOnClickListener(this);
        padButton6.setOnClickListener(this);
        padButton7.setOnClickListener(this);
        padButton8.setOnClickListener(this);
        padButton9.setOnClickListener(this);
        padButton10.setOnClickListener(this);
        padButton11.setOnClickListener(this);
        padButton12.setOnClickListener(this);
        padButton13.setOnClickListener(this);
        padButton14.setOnClickListener(this);
        padButton15.setOnClickListener(this);
        padButton16.setOnClickListener(this);

        // Players are created up front so each field is non-null; the first tap on a pad stops and
        // releases this one and builds its own.
        sound1 = MediaPlayer.create(this, R.raw.pm1);
        sound2 = MediaPlayer.create(this, R.raw.pm2);
        sound3 = MediaPlayer.create(this, R.raw.pm3);
        sound4 = MediaPlayer.create(this, R.raw.pm4);
        sound5 = MediaPlayer.create(this, R.raw.pm5);
        sound6 = MediaPlayer.create(this, R.raw.pm6);
        sound7 = MediaPlayer.create(this, R.raw.pm7);
        sound8 = MediaPlayer.create(this, R.raw.pm8);
        sound9 = MediaPlayer.create(this, R.raw.pm9);
        sound10 = MediaPlayer.create(this, R.raw.pm10);
        sound11 = MediaPlayer.create(this, R.raw.pm11);
        sound12 = MediaPlayer.create(this, R.raw.pm12);
        sound13 = MediaPlayer.create(this, R.raw.pm13);
        sound14 = MediaPlayer.create(this, R.raw.pm14);
        sound15 = MediaPlayer.create(this, R.raw.pm15);
        sound16 = MediaPlayer.create(this, R.raw.pm16);

        // The listeners are attached before any song is loaded, so the prepared, completion and
        // error callbacks update songReady from the first load on.
        songPlayer.setOnPreparedListener(preparedListener);
        songPlayer.setOnErrorListener(errorListener);
        songPlayer.setOnCompletionListener(completionListener);

        // The load button opens the picker, or stops the song while one plays; the play button
        // toggles between play and pause.
        loadSongButton = findViewById(R.id.load_song);
        loadSongButton.setOnClickListener(new LoadSongClickListener());
        playSongButton = findViewById(R.id.play_song);
        playSongButton.setOnClickListener(new PlaySongClickListener());
    }

    @Override
    public void onDestroy() {
        // The song and pad players are released before super.onDestroy() while the activity's
        // fields are still in use.
        releasePlayer();
        // Pad players are released directly without stop(); null entries are skipped.
        for (MediaPlayer padPlayer : new MediaPlayer[]{sound1, sound2, sound3, sound4, sound5, sound6, sound7,
                sound8, sound9, sound10, sound11, sound12, sound13, sound14, sound15, sound16}) {
            if (padPlayer != null) {
                padPlayer.release();
            }
        }
        super.onDestroy();
    }

    /**
     * After a song ends the flag is cleared, so playing it again needs a new load from the picker.
     */
    class CompletionListener implements MediaPlayer.OnCompletionListener {
        public void onCompletion(MediaPlayer mp) {
            playSongButton.setImageResource(R.drawable.ic_play);
            songReady = false;
        }
    }

    /**
     * The only place where songReady becomes true.
     */
    class PreparedListener implements MediaPlayer.OnPreparedListener {
        public void onPrepared(MediaPlayer mp) {
            songReady = true;
        }
    }

    /**
     * While a song plays, this button stops it instead of opening the picker; request code 0 ties
     * the picker's result to onActivityResult.
     */
    class LoadSongClickListener implements View.OnClickListener {
        public void onClick(View v) {
            if (songPlayer.isPlaying()) {
                stopSong();
            } else {
                startActivityForResult(new Intent(Spark_DrumDemoActivity7.this, Spark_SongPickerActivity.class), 0);
            }
        }
    }

    /**
     * Pauses a playing song and otherwise tries to play; playSong itself checks songReady.
     */
    class PlaySongClickListener implements View.OnClickListener {
        public void onClick(View v) {
            if (songPlayer.isPlaying()) {
                pauseSong();
            } else {
                playSong();
            }
        }
    }

    /**
     * Returning false reports the error as unhandled, so MediaPlayer also calls the completion
     * listener, which repeats the same reset.
     */
    class ErrorListener implements MediaPlayer.OnErrorListener {
        public boolean onError(MediaPlayer mp, int what, int extra) {
            playSongButton.setImageResource(R.drawable.ic_play);
            songReady = false;
            return false;
        }
    }
}
