/*
 * Runs a sixteen-pad drum screen that plays a short raw sound for each pad tap, over a background
 * song the user picks in Spark_SongPickerActivity. Pad taps all go through onClick, which swaps
 * the tapped pad's MediaPlayer for a freshly created one and starts it. For the song, the load
 * button opens the picker with request code 0, onActivityResult passes the returned path to
 * loadSong, and loadSong resets and prepares songPlayer. The prepared listener sets songReady, and
 * playSong checks that flag before starting. Stop, pause, completion and error all update
 * songReady and the play button icon, and onDestroy releases every player.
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

public class Spark_DrumDemoActivity4 extends AppCompatActivity implements View.OnClickListener {
    ImageView backButton;
    LinearLayout loadSongButton;
    /**
     * Created with the activity, like the error and prepared listeners, so all three exist by the
     * time onCreate attaches them to songPlayer.
     */
    MediaPlayer.OnCompletionListener completionListener = new PlayerCompletionListener();
    MediaPlayer drumSound1;
    MediaPlayer drumSound10;
    MediaPlayer drumSound11;
    MediaPlayer drumSound12;
    MediaPlayer drumSound13;
    MediaPlayer drumSound14;
    MediaPlayer drumSound15;
    MediaPlayer drumSound16;
    MediaPlayer drumSound2;
    MediaPlayer drumSound3;
    MediaPlayer drumSound4;
    MediaPlayer drumSound5;
    MediaPlayer drumSound6;
    MediaPlayer drumSound7;
    MediaPlayer drumSound8;
    MediaPlayer drumSound9;
    MediaPlayer.OnErrorListener errorListener = new PlayerErrorListener();
    ImageView padView1;
    ImageView padView10;
    ImageView padView11;
    ImageView padView12;
    ImageView padView13;
    ImageView padView14;
    ImageView padView15;
    ImageView padView16;
    ImageView padView2;
    ImageView padView3;
    ImageView padView4;
    ImageView padView5;
    ImageView padView6;
    ImageView padView7;
    ImageView padView8;
    ImageView padView9;
    ImageView playSongButton;
    /**
     * One instance is used for every song pick; it is reset rather than replaced between picks and
     * released only in releaseSongPlayer.
     */
    public MediaPlayer songPlayer = new MediaPlayer();
    /**
     * True from a successful prepare until the next stop, completion, error or reset; pauseSong
     * leaves it true so that a paused song can resume.
     */
    public boolean songReady = false;
    MediaPlayer.OnPreparedListener preparedListener = new PlayerPreparedListener();
    /**
     * Applied to both the left and right channel of every new pad player; the shown code never
     * changes it from 1.0f, which is full gain.
     */
    float volume = 1.0f;

    public void releaseSongPlayer() {
        // Once released, songPlayer cannot be used again, so this is called only from onDestroy.
        if (this.songPlayer.isPlaying()) {
            this.songPlayer.stop();
        }
        this.songPlayer.reset();
        this.songPlayer.release();
    }

    public void stopSong() {
        this.songPlayer.stop();
        // A stopped player must be prepared again, so playSong waits for a new pick.
        this.songReady = false;
        this.playSongButton.setImageResource(R.drawable.ic_play);
    }

    public void pauseSong() {
        // Pausing keeps the player prepared and songReady true, so the next play-button tap
        // reaches playSong and start() resumes from the paused position.
        this.songPlayer.pause();
        this.playSongButton.setImageResource(R.drawable.ic_play);
    }

    public void resetSongPlayer() {
        // The flag is cleared first, so a play tap between here and the next prepare shows the
        // toast instead of calling start() on an unprepared player.
        this.songReady = false;
        if (this.songPlayer.isPlaying()) {
            this.songPlayer.stop();
        }
        // reset() returns the player to the Idle state, the only state in which setDataSource is
        // accepted.
        this.songPlayer.reset();
    }

    /**
     * songReady is set only by PlayerPreparedListener, so start() is called only after a
     * successful prepare.
     */
    public void playSong() {
        // Example: pick a song, the prepare succeeds, songReady becomes true and the song starts;
        // after it ends, the completion listener clears the flag, so further taps show the toast
        // until a new song is picked.
        if (this.songReady) {
            this.songPlayer.start();
            this.playSongButton.setImageResource(R.drawable.ic_pause);
            return;
        }
        Toast.makeText(this, "Please Select Spark_Song!!", Toast.LENGTH_SHORT).show();
    }

    public void loadSong(String songPath) {
        // Any failure in setDataSource or prepare, such as a bad path or unsupported format, is
        // only printed, and songReady stays false from the reset, so the play button shows the
        // toast.
        resetSongPlayer();
        try {
            this.songPlayer.setDataSource(songPath);
            // The synchronous prepare() blocks the calling thread, here the UI thread via
            // onActivityResult, until the song is ready.
            this.songPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int responseCode, Intent selectedSong) {
        super.onActivityResult(requestCode, responseCode, selectedSong);
        // Request code 0 matches the one passed to startActivityForResult in
        // LoadSongClickListener, and a cancelled pick leaves the
        // current song untouched. The "song_uri" extra is used directly as the data source path.
        if (requestCode == 0 && responseCode == RESULT_OK) {
            loadSong(selectedSong.getStringExtra("song_uri"));
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void onClick(View clickedPadView) {
        MediaPlayer mediaPlayer;
        // Every case follows the same steps: release the pad's previous player, create a new one
        // from the raw resource with the same number, and set its volume. The default case
        // returns, so clicks from views not listed here play nothing. Example: tapping lbl3 twice
        // quickly stops and releases the first drumSound3 mid-sound, then plays ato3 from the
        // start. One pad never overlaps itself, while different pads can sound together.
        switch (clickedPadView.getId()) {
            case R.id.lbl1:
                if (this.drumSound1 != null) {
                    // Stopping first ends any sound still playing from the previous tap before its
                    // resources are freed.
                    this.drumSound1.stop();
                    this.drumSound1.release();
                }
                // MediaPlayer.create returns a player that is already prepared, so the start()
                // after the switch needs no prepare call.
                this.drumSound1 = MediaPlayer.create(this, R.raw.ato1);
                this.drumSound1.setVolume(this.volume, this.volume);
                mediaPlayer = this.drumSound1;
                break;
            case R.id.lbl10:
                if (this.drumSound10 != null) {
                    this.drumSound10.stop();
                    this.drumSound10.release();
                }
                this.drumSound10 = MediaPlayer.create(this, R.raw.ato10);
                this.drumSound10.setVolume(this.volume, this.volume);
                mediaPlayer = this.drumSound10;
                break;
            case R.id.lbl11:
                if (this.drumSound11 != null) {
                    this.drumSound11.stop();
                    this.drumSound11.release();
                }
                this.drumSound11 = MediaPlayer.create(this, R.raw.ato11);
                this.drumSound11.setVolume(this.volume, this.volume);
                mediaPlayer = this.drumSound11;
                break;
            case R.id.lbl12:
                if (this.drumSound12 != null) {
                    this.drumSound12.stop();
                    this.drumSound12.release();
                }
                this.drumSound12 = MediaPlayer.create(this, R.raw.ato12);
                this.drumSound12.setVolume(this.volume, this.volume);
                mediaPlayer = this.drumSound12;
                break;
            case R.id.lbl13:
                if (this.drumSound13 != null) {
                    this.drumSound13.stop();
                    this.drumSound13.release();
                }
                this.drumSound13 = MediaPlayer.create(this, R.raw.ato13);
                this.drumSound13.setVolume(this.volume, this.volume);
                mediaPlayer = this.drumSound13;
                break;
            case R.id.lbl14:
                if (this.drumSound14 != null) {
                    this.drumSound14.stop();
                    this.drumSound14.release();
                }
                this.drumSound14 = MediaPlayer.create(this, R.raw.ato14);
                this.drumSound14.setVolume(this.volume, this.volume);
                mediaPlayer = this.drumSound14;
                break;
            case R.id.lbl15:
                if (this.drumSound15 != null) {
                    this.drumSound15.stop();
                    this.drumSound15.release();
                }
                this.drumSound15 = MediaPlayer.create(this, R.raw.ato15);
                this.drumSound15.setVolume(this.volume, this.volume);
                mediaPlayer = this.drumSound15;
                break;
            case R.id.lbl16:
                if (this.drumSound16 != null) {
                    this.drumSound16.stop();
                    this.drumSound16.release();
                }
                this.drumSound16 = MediaPlayer.create(this, R.raw.ato16);
                this.drumSound16.setVolume(this.volume, this.volume);
                mediaPlayer = this.drumSound16;
                break;
            case R.id.lbl2:
                if (this.drumSound2 != null) {
                    this.drumSound2.stop();
                    this.drumSound2.release();
                }
                this.drumSound2 = MediaPlayer.create(this, R.raw.ato2);
                this.drumSound2.setVolume(this.volume, this.volume);
                mediaPlayer = this.drumSound2;
                break;
            case R.id.lbl3:
                if (this.drumSound3 != null) {
                    this.drumSound3.stop();
                    this.drumSound3.release();
                }
                this.drumSound3 = MediaPlayer.create(this, R.raw.ato3);
                this.drumSound3.setVolume(this.volume, this.volume);
                mediaPlayer = this.drumSound3;
                break;
            case R.id.lbl4:
                if (this.drumSound4 != null) {
                    this.drumSound4.stop();
                    this.drumSound4.release();
                }
                this.drumSound4 = MediaPlayer.create(this, R.raw.ato4);
                this.drumSound4.setVolume(this.volume, this.volume);
                mediaPlayer = this.drumSound4;
                break;
            case R.id.lbl5:
                if (this.drumSound5 != null) {
                    this.drumSound5.stop();
                    this.drumSound5.release();
                }
                this.drumSound5 = MediaPlayer.create(this, R.raw.ato5);
                this.drumSound5.setVolume(this.volume, this.volume);
                mediaPlayer = this.drumSound5;
                break;
            case R.id.lbl6:
                if (this.drumSound6 != null) {
                    this.drumSound6.stop();
                    this.drumSound6.release();
                }
                this.drumSound6 = MediaPlayer.create(this, R.raw.ato6);
                this.drumSound6.setVolume(this.volume, this.volume);
                mediaPlayer = this.drumSound6;
                break;
            case R.id.lbl7:
                if (this.drumSound7 != null) {
                    this.drumSound7.stop();
                    this.drumSound7.release();
                }
                this.drumSound7 = MediaPlayer.create(this, R.raw.ato7);
                this.drumSound7.setVolume(this.volume, this.volume);
                mediaPlayer = this.drumSound7;
                break;
            case R.id.lbl8:
                if (this.drumSound8 != null) {
                    this.drumSound8.stop();
                    this.drumSound8.release();
                }
                this.drumSound8 = MediaPlayer.create(this, R.raw.ato8);
                this.drumSound8.setVolume(this.volume, this.volume);
                mediaPlayer = this.drumSound8;
                break;
            case R.id.lbl9:
                if (this.drumSound9 != null) {
                    this.drumSound9.stop();
                    this.drumSound9.release();
                }
                this.drumSound9 = MediaPlayer.create(this, R.raw.ato9);
                this.drumSound9.setVolume(this.volume, this.volume);
                mediaPlayer = this.drumSound9;
                break;
            default:
                return;
        }
        // Reached only through a break, so mediaPlayer has always been assigned by one of the
        // sixteen cases.
        mediaPlayer.start();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spark_activity_drum_demo4);
        new AdAdmob(this).FullscreenAd(this);
        // FLAG_FULLSCREEN is set in both the flags and the mask, so the status bar is hidden.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewById(R.id.lbltitle1).setSelected(true);
        this.backButton = findViewById(R.id.back4);
        this.backButton.setOnClickListener(new BackClickListener());
        // The ids lbl1 to lbl16 pair by number with drumSound1 to drumSound16 and with the raw
        // resources ato1 to ato16 in onClick.
        this.padView1 = findViewById(R.id.lbl1);
        this.padView2 = findViewById(R.id.lbl2);
        this.padView3 = findViewById(R.id.lbl3);
        this.padView4 = findViewById(R.id.lbl4);
        this.padView5 = findViewById(R.id.lbl5);
        this.padView6 = findViewById(R.id.lbl6);
        this.padView7 = findViewById(R.id.lbl7);
        this.padView8 = findViewById(R.id.lbl8);
        this.padView9 = findViewById(R.id.lbl9);
        this.padView10 = findViewById(R.id.lbl10);
        this.padView11 = findViewById(R.id.lbl11);
        this.padView12 = findViewById(R.id.lbl12);
        this.padView13 = findViewById(R.id.lbl13);
        this.padView14 = findViewById(R.id.lbl14);
        this.padView15 = findViewById(R.id.lbl15);
        this.padView16 = findViewById(R.id.lbl16);
        // All sixteen pads share this activity as their listener; onClick tells them apart by view
        // id.
        this.padView1.setOnClickListener(this);
        this.padView2.setOnClickListener(this);
        this.padView3.setOnClickListener(this);
        this.padView4.setOnClickListener(this);
        this.padView5.setOnClickListener(this);
        this.padView6.setOnClickListener(this);
        this.padView7.setOnClickListener(this);
        this.padView8.setOnClickListener(this);
        this.padView9.setOnClickListener(this);
        this.padView10.setOnClickListener(this);
        this.padView11.setOnClickListener(this);
        this.padView12.setOnClickListener(this);
        this.padView13.setOnClickListener(this);
        this.padView14.setOnClickListener(this);
        this.padView15.setOnClickListener(this);
        this.padView16.setOnClickListener(this);
        // Each pad's player is created once here, so the fields hold a player before any tap;
        // onClick later replaces them one by one.
        this.drumSound1 = MediaPlayer.create(this, R.raw.ato1);
        this.drumSound2 = MediaPlayer.create(this, R.raw.ato2);
        this.drumSound3 = MediaPlayer.create(this, R.raw.ato3);
        this.drumSound4 = MediaPlayer.create(this, R.raw.ato4);
        this.drumSound5 = MediaPlayer.create(this, R.raw.ato5);
        this.drumSound6 = MediaPlayer.create(this, R.raw.ato6);
        this.drumSound7 = MediaPlayer.create(this, R.raw.ato7);
        this.drumSound8 = MediaPlayer.create(this, R.raw.ato8);
        this.drumSound9 = MediaPlayer.create(this, R.raw.ato9);
        this.drumSound10 = MediaPlayer.create(this, R.raw.ato10);
        this.drumSound11 = MediaPlayer.create(this, R.raw.ato11);
        this.drumSound12 = MediaPlayer.create(this, R.raw.ato12);
        this.drumSound13 = MediaPlayer.create(this, R.raw.ato13);
        this.drumSound14 = MediaPlayer.create(this, R.raw.ato14);
        this.drumSound15 = MediaPlayer.create(this, R.raw.ato15);
        this.drumSound16 = MediaPlayer.create(this, R.raw.ato16);
        // The listeners are attached before any setDataSource call, so the first prepare and any
        // playback error update songReady and the icon.
        this.songPlayer.setOnPreparedListener(this.preparedListener);
        this.songPlayer.setOnErrorListener(this.errorListener);
        this.songPlayer.setOnCompletionListener(this.completionListener);
        this.loadSongButton = findViewById(R.id.load_song);
        this.loadSongButton.setOnClickListener(new LoadSongClickListener());
        this.playSongButton = findViewById(R.id.play_song);
        this.playSongButton.setOnClickListener(new PlayPauseClickListener());
    }

    /**
     * The song player and the pad players are released before super.onDestroy() while the
     * activity fields are still in place.
     */
    public void onDestroy() {
        releaseSongPlayer();
        // The array is built from whatever the fields hold at destroy time, including players that
        // taps have replaced. The null check covers any field that never got a player.
        for (MediaPlayer padPlayer : new MediaPlayer[]{this.drumSound1, this.drumSound2, this.drumSound3,
                this.drumSound4, this.drumSound5, this.drumSound6, this.drumSound7, this.drumSound8, this.drumSound9,
                this.drumSound10, this.drumSound11, this.drumSound12, this.drumSound13, this.drumSound14,
                this.drumSound15, this.drumSound16}) {
            if (padPlayer != null) {
                padPlayer.release();
            }
        }
        super.onDestroy();
    }

    class PlayerErrorListener implements MediaPlayer.OnErrorListener {
        /**
         * Returning false reports the error as unhandled, which under the MediaPlayer contract
         * makes the player also call the completion listener; both set the same icon and flag, so
         * the end state is the same.
         */
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            Spark_DrumDemoActivity4.this.playSongButton.setImageResource(R.drawable.ic_play);
            Spark_DrumDemoActivity4.this.songReady = false;
            return false;
        }
    }

    class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
        public void onPrepared(MediaPlayer mediaPlayer) {
            // This is the only place songReady becomes true, and it runs only when a prepare has
            // succeeded.
            Spark_DrumDemoActivity4.this.songReady = true;
        }
    }

    class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // The icon returns to play, and clearing songReady means the finished song cannot be
            // replayed with the play button; it must be picked again.
            Spark_DrumDemoActivity4.this.playSongButton.setImageResource(R.drawable.ic_play);
            Spark_DrumDemoActivity4.this.songReady = false;
        }
    }

    class PlayPauseClickListener implements View.OnClickListener {
        public void onClick(View view) {
            // The toggle uses the player's real state rather than songReady, so a song that is
            // prepared but paused falls through to playSong and resumes.
            if (Spark_DrumDemoActivity4.this.songPlayer.isPlaying()) {
                Spark_DrumDemoActivity4.this.pauseSong();
            } else {
                Spark_DrumDemoActivity4.this.playSong();
            }
        }
    }

    class LoadSongClickListener implements View.OnClickListener {
        public void onClick(View view) {
            // While a song plays, the load button acts as stop, and the picker opens only on a tap
            // while nothing is playing; request code 0 here must match the check in
            // onActivityResult.
            if (Spark_DrumDemoActivity4.this.songPlayer.isPlaying()) {
                Spark_DrumDemoActivity4.this.stopSong();
            } else {
                Spark_DrumDemoActivity4.this.startActivityForResult(new Intent(Spark_DrumDemoActivity4.this, Spark_SongPickerActivity.class), 0);
            }
        }
    }

    class BackClickListener implements View.OnClickListener {
        public void onClick(View view) {
            // The back icon takes the same path as the system back key, so the activity finishes
            // whichever one is used.
            Spark_DrumDemoActivity4.this.onBackPressed();
            Spark_DrumDemoActivity4.this.finish();
        }
    }
}
