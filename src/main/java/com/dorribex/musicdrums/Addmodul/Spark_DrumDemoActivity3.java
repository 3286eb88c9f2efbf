/*
 * Runs a sixteen-pad drum screen that plays one short sound per tapped pad, plus an optional
 * backing song on a separate player. setupDrumPads ties each pad view to its own MediaPlayer
 * field, and every tap swaps that field for a freshly created player at the shared volume. The
 * song player follows a pick, prepare and play cycle: LoadSongListener opens the picker,
 * onActivityResult passes the returned string to loadSong, and playSong checks the isPrepared flag
 * before starting. The prepared, completion and error listeners keep that flag, together with
 * stopSong and resetSongPlayer. onCreate must set the layout, run setupDrumPads and attach the
 * song listeners before any button is usable, and onDestroy releases the players.
 */
package com.dorribex.musicdrums.Addmodul;

import android.app.Activity;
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

public class Spark_DrumDemoActivity3 extends AppCompatActivity {

    /**
     * Pad players, one per drum sound. Each is first created in setupDrumPads, then replaced by a
     * new instance on each tap of its pad, so the field holds the latest player for that sound.
     */
    MediaPlayer acymbal1Player;
    MediaPlayer percussion1Player;
    MediaPlayer hiHatOpenPlayer;
    MediaPlayer hiHatClosePlayer;
    MediaPlayer kick1Player;
    MediaPlayer kick2Player;
    MediaPlayer snare1Player;
    /**
     * The on-screen back arrow, wired in onCreate to BackClickListener.
     */
    ImageView backButton;
    MediaPlayer snare2Player;
    ImageView pad1View;
    ImageView pad10View;
    ImageView pad11View;
    ImageView pad12View;
    MediaPlayer acymbal2Player;
    ImageView pad13View;
    ImageView pad14View;
    ImageView pad15View;
    ImageView pad16View;
    ImageView pad2View;
    ImageView pad3View;
    MediaPlayer aride1Player;
    ImageView pad4View;
    ImageView pad5View;
    ImageView pad6View;
    ImageView pad7View;
    MediaPlayer aride2Player;
    ImageView pad8View;
    ImageView pad9View;
    /**
     * Acts as both the load button and the stop button, depending on whether the song is playing
     * when it is tapped.
     */
    LinearLayout loadSongButton;
    /**
     * Its icon switches between the play and pause drawables to mirror the song player's state,
     * and its taps go to PlayPauseListener.
     */
    ImageView playSongButton;
    MediaPlayer atom1Player;
    MediaPlayer atom2Player;
    MediaPlayer atom3Player;
    MediaPlayer hiHatPedalPlayer;
    MediaPlayer percussion2Player;

    // methods to sets up the listeners for all the drum pads
    private void setupDrumPads() {
        // Marks the title view selected. The views looked up in this method exist only after
        // setContentView in onCreate, so this method must run after it.
        findViewById(R.id.lbltitle1).setSelected(true);
        // setting up reference for all the media players
        acymbal1Player = MediaPlayer.create(this, R.raw.acymbal1);
        // These first instances are not started here. The first tap on a pad stops and releases
        // its instance and creates a replacement, and any instance never replaced is released in
        // onDestroy.
        acymbal2Player = MediaPlayer.create(this, R.raw.acymbal2);
        aride1Player = MediaPlayer.create(this, R.raw.aride1);
        aride2Player = MediaPlayer.create(this, R.raw.aride2);
        atom1Player = MediaPlayer.create(this, R.raw.atom1);
        atom2Player = MediaPlayer.create(this, R.raw.atom2);
        atom3Player = MediaPlayer.create(this, R.raw.atom3);
        hiHatPedalPlayer = MediaPlayer.create(this, R.raw.ahhatpedal);
        percussion2Player = MediaPlayer.create(this, R.raw.apercussion2);
        percussion1Player = MediaPlayer.create(this, R.raw.apercussion1);
        hiHatOpenPlayer = MediaPlayer.create(this, R.raw.ahhatopen);
        hiHatClosePlayer = MediaPlayer.create(this, R.raw.ahhatclose);
        kick1Player = MediaPlayer.create(this, R.raw.akick1);
        kick2Player = MediaPlayer.create(this, R.raw.akick2);
        snare1Player = MediaPlayer.create(this, R.raw.asnare1);
        snare2Player = MediaPlayer.create(this, R.raw.asnare2);
        // Views lbl1 to lbl16 map in order to pads 1 to 16, and each pad gets the listener wired
        // to the matching sound below.
        pad1View = findViewById(R.id.lbl1);
        pad2View = findViewById(R.id.lbl2);
        pad3View = findViewById(R.id.lbl3);
        pad4View = findViewById(R.id.lbl4);
        pad5View = findViewById(R.id.lbl5);
        pad6View = findViewById(R.id.lbl6);
        pad7View = findViewById(R.id.lbl7);
        pad8View = findViewById(R.id.lbl8);
        pad9View = findViewById(R.id.lbl9);
        pad10View = findViewById(R.id.lbl10);
        pad11View = findViewById(R.id.lbl11);
        pad12View = findViewById(R.id.lbl12);
        pad13View = findViewById(R.id.lbl13);
        pad14View = findViewById(R.id.lbl14);
        pad15View = findViewById(R.id.lbl15);
        pad16View = findViewById(R.id.lbl16);

        // setting up listeners for all the pads
        pad1View.setOnClickListener(new AcymbalOnePadListener());
        // Pads 1 to 6 use named inner listener classes, and pads 7 to 16 use anonymous listeners
        // with the same body.
        pad2View.setOnClickListener(new AcymbalTwoPadListener());
        pad3View.setOnClickListener(new ArideOnePadListener());
        pad4View.setOnClickListener(new ArideTwoPadListener());
        pad5View.setOnClickListener(new AtomOnePadListener());
        pad6View.setOnClickListener(new AtomTwoPadListener());
        pad7View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stopping and releasing before re-creating makes a quick re-tap restart the sound
                // from the beginning instead of layering a second copy. It also frees the old
                // native player, so repeated taps do not pile up instances.
                if (atom3Player != null) {
                    atom3Player.stop();
                    atom3Player.release();
                }
                // MediaPlayer.create returns an already prepared player, so start can follow
                // directly. Volume 1.0 on both channels is the top of MediaPlayer.setVolume's 0.0
                // to 1.0 range.
                atom3Player = MediaPlayer.create(Spark_DrumDemoActivity3.this, R.raw.atom3);
                atom3Player.setVolume(volume, volume);
                atom3Player.start();
            }
        });
        pad8View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (hiHatPedalPlayer != null) {
                    hiHatPedalPlayer.stop();
                    hiHatPedalPlayer.release();
                }
                hiHatPedalPlayer = MediaPlayer.create(Spark_DrumDemoActivity3.this, R.raw.ahhatpedal);
                hiHatPedalPlayer.setVolume(volume, volume);
                hiHatPedalPlayer.start();
            }
        });
        pad9View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (percussion2Player != null) {
                    percussion2Player.stop();
                    percussion2Player.release();
                }
                percussion2Player = MediaPlayer.create(Spark_DrumDemoActivity3.this, R.raw.apercussion2);
                percussion2Player.setVolume(volume, volume);
                percussion2Player.start();
            }
        });
        pad10View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (percussion1Player != null) {
                    percussion1Player.stop();
                    percussion1Player.release();
                }
                percussion1Player = MediaPlayer.create(Spark_DrumDemoActivity3.this, R.raw.apercussion1);
                percussion1Player.setVolume(volume, volume);
                percussion1Player.start();
            }
        });
        pad11View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (hiHatOpenPlayer != null) {
                    hiHatOpenPlayer.stop();
                    hiHatOpenPlayer.release();
                }
                hiHatOpenPlayer = MediaPlayer.create(Spark_DrumDemoActivity3.this, R.raw.ahhatopen);
                hiHatOpenPlayer.setVolume(volume, volume);
                hiHatOpenPlayer.start();
            }
        });
        pad12View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (hiHatClosePlayer != null) {
                    hiHatClosePlayer.stop();
                    hiHatClosePlayer.release();
                }
                hiHatClosePlayer = MediaPlayer.create(Spark_DrumDemoActivity3.this, R.raw.ahhatclose);
                hiHatClosePlayer.setVolume(volume, volume);
                hiHatClosePlayer.start();
            }
        });
        pad13View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (kick1Player != null) {
                    kick1Player.stop();
                    kick1Player.release();
                }
                // Pad 13 plays akick1 and pad 14 plays akick2. Changing a resource id here changes
                // which drum that pad sounds.
                kick1Player = MediaPlayer.create(Spark_DrumDemoActivity3.this, R.raw.akick1);
                kick1Player.setVolume(volume, volume);
                kick1Player.start();
            }
        });
        pad14View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (kick2Player != null) {
                    kick2Player.stop();
                    kick2Player.release();
                }
                kick2Player = MediaPlayer.create(Spark_DrumDemoActivity3.this, R.raw.akick2);
                kick2Player.setVolume(volume, volume);
                kick2Player.start();

            }
        });
        pad15View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (snare1Player != null) {
                    snare1Player.stop();
                    snare1Player.release();
                }
                snare1Player = MediaPlayer.create(Spark_DrumDemoActivity3.this, R.raw.asnare1);
                snare1Player.setVolume(volume, volume);
                snare1Player.start();
            }
        });
        pad16View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (snare2Player != null) {
                    snare2Player.stop();
                    snare2Player.release();
                }
                snare2Player = MediaPlayer.create(Spark_DrumDemoActivity3.this, R.raw.asnare2);
                snare2Player.setVolume(volume, volume);
                snare2Player.start();
            }
        });
    }

    // to release the media player
    public void releaseMediaPlayer() {
        // stop is called only while playing, and reset then release leaves the song player
        // unusable, so this belongs only at teardown.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        mediaPlayer.release();
    }

    /**
     * Reached from LoadSongListener while a song plays, so that tap ends playback instead of
     * opening the picker.
     */
    public void stopSong() {
        mediaPlayer.stop();
        // A stopped player must be prepared again, so play waits for a new pick.
        isPrepared = false;
        playSongButton.setImageResource(R.drawable.ic_play);
    }

    /**
     * Pausing leaves isPrepared true, so the next play tap resumes from the paused position
     * through playSong.
     */
    public void pauseSong() {
        mediaPlayer.pause();
        playSongButton.setImageResource(R.drawable.ic_play);
    }

    /**
     * Clears isPrepared first, so a play tap during loading shows the prompt. reset then returns
     * the player to the Idle state that setDataSource requires.
     */
    public void resetSongPlayer() {
        isPrepared = false;
        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();
        mediaPlayer.reset();
    }

    /**
     * With no prepared song, for example before any pick or after the song has ended, the toast
     * asks the user to choose one and the icon stays on play.
     */
    public void playSong() {
        if (isPrepared){
            mediaPlayer.start();
            playSongButton.setImageResource(R.drawable.ic_pause);
        }
        else{
            Toast.makeText(this, "Please Select Spark_Song!!", Toast.LENGTH_SHORT).show();
        }
    }

    // release the song and pad players when the activity is destroyed
    @Override
    public void onDestroy() {
        // The song player and the pad players are released before the superclass teardown.
        releaseMediaPlayer();
        // Each of the sixteen pad players is released once. The null check skips a field whose
        // MediaPlayer.create returned null.
        for (MediaPlayer padPlayer : new MediaPlayer[]{acymbal1Player, acymbal2Player, aride1Player, aride2Player,
                atom1Player, atom2Player, atom3Player, hiHatPedalPlayer, percussion2Player, percussion1Player,
                hiHatOpenPlayer, hiHatClosePlayer, kick1Player, kick2Player, snare1Player, snare2Player}) {
            if (padPlayer != null) {
                padPlayer.release();
            }
        }
        super.onDestroy();
    }

    /**
     * At the end of the song the player is in the Completed state. Clearing isPrepared makes the
     * play button ask for a new pick instead of replaying.
     */
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            playSongButton.setImageResource(R.drawable.ic_play);
            isPrepared = false;
        }
    };

    /**
     * This is the only place isPrepared becomes true, so playSong depends on this listener being
     * attached in onCreate before loadSong runs.
     */
    MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            isPrepared = true;
        }
    };
    /**
     * Set by preparedListener and cleared on completion, on error, on stop and on reset.
     */
    public boolean isPrepared = false;
    /**
     * A single song player for the activity's whole lifetime. loadSong reuses it through reset
     * instead of creating a new one.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * A shared level for every pad tap, passed as both the left and the right volume.
     */
    float volume=1.0f;
    MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            playSongButton.setImageResource(R.drawable.ic_play);
            isPrepared = false;
            // Returning false makes MediaPlayer also call the completion listener after an error,
            // which repeats the same icon and flag reset.
            return false;
        }
    };

    /**
     * prepare blocks the calling thread until the source is ready. Any failure, such as an
     * unreadable path, is only printed, which leaves the player reset and isPrepared false, so
     * play shows the prompt.
     */
    public void loadSong(String s) {
        resetSongPlayer();
        try {
            mediaPlayer.setDataSource(s);
            mediaPlayer.prepare();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the one LoadSongListener passes to startActivityForResult. A
        // cancelled pick leaves the current song state unchanged. The song location arrives as the
        // string extra song_uri and is handed to setDataSource as is.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            loadSong(data.getStringExtra("song_uri"));
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass handling ends the activity, which leads to onDestroy releasing the song
        // and pad players.
        super.onBackPressed();
        finish();
    }

    // sets up the layout, ad, drum pads and song player listeners
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must exist before any findViewById, and the song
        // listeners must be attached before the first loadSong can fire them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spark_activity_drum_demo3);

        // The AdAdmob helper is called with this activity each time the screen is created, before
        // the pads are set up.
        new AdAdmob(Spark_DrumDemoActivity3.this).FullscreenAd(Spark_DrumDemoActivity3.this) ;

        // Hides the status bar for this window while the drum screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        backButton = findViewById(R.id.back3);
        backButton.setOnClickListener(new BackClickListener());
        setupDrumPads();

        // Attaching these listeners once is enough, because loadSong only resets the same player
        // and reset does not detach them.
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnCompletionListener(completionListener);

        loadSongButton = findViewById(R.id.load_song);
        loadSongButton.setOnClickListener(new LoadSongListener());

        playSongButton = findViewById(R.id.play_song);
        playSongButton.setOnClickListener(new PlayPauseListener());
    }

    /**
     * Pads 1 to 6 use these named listener classes. Each runs the same stop, release, create, set
     * volume and start cycle as the anonymous pad listeners, on its own player field.
     */
    public class AcymbalOnePadListener implements View.OnClickListener {
        public void onClick(View v) {
            if (acymbal1Player != null) {
                acymbal1Player.stop();
                acymbal1Player.release();
            }
            acymbal1Player = MediaPlayer.create(Spark_DrumDemoActivity3.this, R.raw.acymbal1);
            acymbal1Player.setVolume(volume, volume);
            acymbal1Player.start();
        }
    }

    public class AcymbalTwoPadListener implements View.OnClickListener {
        public void onClick(View v) {
            if (acymbal2Player != null) {
                acymbal2Player.stop();
                acymbal2Player.release();
            }
            acymbal2Player = MediaPlayer.create(Spark_DrumDemoActivity3.this, R.raw.acymbal2);
            acymbal2Player.setVolume(volume, volume);
            acymbal2Player.start();
        }
    }

    public class ArideOnePadListener implements View.OnClickListener {
        public void onClick(View v) {
            if (aride1Player != null) {
                aride1Player.stop();
                aride1Player.release();
            }
            aride1Player = MediaPlayer.create(Spark_DrumDemoActivity3.this, R.raw.aride1);
            aride1Player.setVolume(volume, volume);
            aride1Player.start();
        }
    }

    public class ArideTwoPadListener implements View.OnClickListener {
        public void onClick(View v) {
            if (aride2Player != null) {
                aride2Player.stop();
                aride2Player.release();
            }
            aride2Player = MediaPlayer.create(Spark_DrumDemoActivity3.this, R.raw.aride2);
            aride2Player.setVolume(volume, volume);
            aride2Player.start();
        }
    }

    public class AtomOnePadListener implements View.OnClickListener {
        public void onClick(View v) {
            if (atom1Player != null) {
                atom1Player.stop();
                atom1Player.release();
            }
            atom1Player = MediaPlayer.create(Spark_DrumDemoActivity3.this, R.raw.atom1);
            atom1Player.setVolume(volume, volume);
            atom1Player.start();
        }
    }

    public class AtomTwoPadListener implements View.OnClickListener {
        public void onClick(View v) {
            if (atom2Player != null) {
                atom2Player.stop();
                atom2Player.release();
            }
            atom2Player = MediaPlayer.create(Spark_DrumDemoActivity3.this, R.raw.atom2);
            atom2Player.setVolume(volume, volume);
            atom2Player.start();
        }
    }

    /**
     * Chooses by the live player state rather than by isPrepared, so a paused, stopped or idle
     * player goes through playSong's prepared check.
     */
    class PlayPauseListener implements View.OnClickListener {
        public void onClick(View v) {
            if (mediaPlayer.isPlaying()) {
                pauseSong();
            } else
                playSong();
        }

    }

    /**
     * While a song plays, the first tap stops it and a second tap opens Spark_SongPickerActivity,
     * whose result returns through onActivityResult.
     */
    class LoadSongListener implements View.OnClickListener {
        public void onClick(View v) {
            if (mediaPlayer.isPlaying()){
                stopSong();
                return;
            }
            Intent intent=new Intent(Spark_DrumDemoActivity3.this,Spark_SongPickerActivity.class);
            startActivityForResult(intent,0);
        }
    }

    /**
     * Sends the on-screen back arrow through the same path as the system back key.
     */
    class BackClickListener implements View.OnClickListener {
        public void onClick(View v) {
            onBackPressed();
            finish();
        }
    }

}
