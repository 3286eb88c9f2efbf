/*
 * An Activity for a twelve-pad drum screen where tapping a pad image plays one fixed raw sound.
 * onCreate inflates the layout, requests fullscreen, wires each pad's click listener through
 * initPads, and then creates one MediaPlayer per sound. The twelve player fields are shared by the
 * listeners and onDestroy. Each tap stops and releases that pad's current player and creates a
 * fresh one at the shared volume, so tapping again restarts the sound instead of layering it.
 * onDestroy releases whichever players the fields hold at that moment.
 */
package com.dorribex.musicdrums.Addmodul;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorribex.musicdrums.AdAdmob;
import com.dorribex.musicdrums.R;

public class Spark_DrumDemoActivity2 extends AppCompatActivity {

    /**
     * There is one player per pad, and a tap on its pad replaces it with a new instance, so each
     * field always holds the newest player for that sound.
     */
    MediaPlayer tom01Player, tom02Player, crash01Player, ride02Player, snarePlayer, floorTomPlayer, rimPlayer, hiHatOPlayer, hiHatCPlayer, kickPlayer, clapPlayer, crash02Player;

    /**
     * All listeners use this value for both left and right channels. 1f is full scale in
     * MediaPlayer.setVolume's 0.0 to 1.0 range, and a change affects only players created after
     * it.
     */
    float volume = 1f;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This closes the screen after the default back handling has run.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spark_activity_drum_demo2);
        new AdAdmob(Spark_DrumDemoActivity2.this).FullscreenAd(Spark_DrumDemoActivity2.this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Wiring the pads before the players exist works because the listeners read the fields
        // only when a click arrives, and clicks are handled on the main thread after onCreate
        // returns.
        initPads();

        // Initialize MediaPlayers
        tom01Player = MediaPlayer.create(this, R.raw.tom01);
        tom02Player = MediaPlayer.create(this, R.raw.tom02);
        crash01Player = MediaPlayer.create(this, R.raw.crash01);
        ride02Player = MediaPlayer.create(this, R.raw.ride02);
        snarePlayer = MediaPlayer.create(this, R.raw.snare);
        floorTomPlayer = MediaPlayer.create(this, R.raw.floor_tom);
        clapPlayer = MediaPlayer.create(this, R.raw.clap);
        hiHatOPlayer = MediaPlayer.create(this, R.raw.hi_hato);
        kickPlayer = MediaPlayer.create(this, R.raw.kick);
        rimPlayer = MediaPlayer.create(this, R.raw.rim);
        crash02Player = MediaPlayer.create(this, R.raw.crash02);
        hiHatCPlayer = MediaPlayer.create(this, R.raw.hi_hatc);


    }

    // Releases the pad players when the screen is destroyed.
    @Override
    public void onDestroy() {
        // The array is built from the field values at destroy time, so it picks up players that
        // taps have replaced. The null check skips any field that holds no player.
        for (MediaPlayer padPlayer : new MediaPlayer[]{tom01Player, tom02Player, crash01Player, ride02Player, snarePlayer,
                floorTomPlayer, rimPlayer, hiHatOPlayer, hiHatCPlayer, kickPlayer, clapPlayer, crash02Player}) {
            if (padPlayer != null) {
                padPlayer.release();
            }
        }
        // The players are released before the superclass teardown runs.
        super.onDestroy();
    }

    /**
     * Looks up the twelve pad views and attaches one listener to each. img1 to img9 get the named
     * inner classes in the order tom01, tom02, crash01, ride02, snare, floor tom, clap, open
     * hi-hat and kick. img10 to img12 get anonymous listeners for rim, crash02 and closed hi-hat.
     */
    private void initPads() {
        ImageView img1 = findViewById(R.id.img1);
        ImageView img2 = findViewById(R.id.img2);
        ImageView img3 = findViewById(R.id.img3);
        ImageView img4 = findViewById(R.id.img4);
        ImageView img5 = findViewById(R.id.img5);
        ImageView img6 = findViewById(R.id.img6);
        ImageView img7 = findViewById(R.id.img7);
        ImageView img8 = findViewById(R.id.img8);
        ImageView img9 = findViewById(R.id.img9);
        ImageView img10 = findViewById(R.id.img10);
        ImageView img11 = findViewById(R.id.img11);
        ImageView img12 = findViewById(R.id.img12);


        // Every pad gets the same drawable id as its tag, so the tag cannot be used to tell pads
        // apart.
        img1.setTag(R.drawable.rimpal1);
        img2.setTag(R.drawable.rimpal1);
        img3.setTag(R.drawable.rimpal1);
        img4.setTag(R.drawable.rimpal1);
        img5.setTag(R.drawable.rimpal1);
        img6.setTag(R.drawable.rimpal1);
        img7.setTag(R.drawable.rimpal1);
        img8.setTag(R.drawable.rimpal1);
        img9.setTag(R.drawable.rimpal1);
        img10.setTag(R.drawable.rimpal1);
        img11.setTag(R.drawable.rimpal1);
        img12.setTag(R.drawable.rimpal1);
        // Playing Sound Of Pads
        img1.setOnClickListener(new Tom01ClickListener());
        img2.setOnClickListener(new Tom02ClickListener());
        img3.setOnClickListener(new Crash01ClickListener());
        img4.setOnClickListener(new Ride02ClickListener());
        img5.setOnClickListener(new SnareClickListener());
        img6.setOnClickListener(new FloorTomClickListener());
        img7.setOnClickListener(new ClapClickListener());
        img8.setOnClickListener(new HiHatOClickListener());
        img9.setOnClickListener(new KickClickListener());
        // Same pattern as the named listeners: stop, release, recreate, set volume, start.
        img10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping cuts off a sound that is still playing. Releasing frees the old player
                // before the field is overwritten, so repeated taps do not pile up live players.
                if (rimPlayer != null) {
                    rimPlayer.stop();
                    rimPlayer.release();
                }
                // A released player cannot be restarted, so a new one is needed.
                // MediaPlayer.create returns an already prepared player, which is why start can
                // follow directly without a prepare call.
                rimPlayer = MediaPlayer.create(Spark_DrumDemoActivity2.this, R.raw.rim);
                rimPlayer.setVolume(volume, volume);
                rimPlayer.start();
            }
        });
        img11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (crash02Player != null) {
                    crash02Player.stop();
                    crash02Player.release();
                }
                crash02Player = MediaPlayer.create(Spark_DrumDemoActivity2.this, R.raw.crash02);
                crash02Player.setVolume(volume, volume);
                crash02Player.start();
            }
        });
        img12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hiHatCPlayer != null) {
                    hiHatCPlayer.stop();
                    hiHatCPlayer.release();
                }
                hiHatCPlayer = MediaPlayer.create(Spark_DrumDemoActivity2.this, R.raw.hi_hatc);
                hiHatCPlayer.setVolume(volume, volume);
                hiHatCPlayer.start();
            }
        });


    }

    /**
     * It is an inner class so it can reach the activity's fields and Spark_DrumDemoActivity2.this.
     * For example, two quick taps go like this: the first releases the preloaded player, then
     * creates and starts player A. The second stops A mid-sound, releases it, and starts player B
     * from the beginning, so each pad plays one sound at a time.
     */
    public class Tom01ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            if (tom01Player != null) {
                tom01Player.stop();
                tom01Player.release();
            }
            tom01Player = MediaPlayer.create(Spark_DrumDemoActivity2.this, R.raw.tom01);
            tom01Player.setVolume(volume, volume);
            tom01Player.start();


        }
    }

    /**
     * Handles the second tom pad (img2), recreating tom02Player on every tap.
     */
    public class Tom02ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (tom02Player != null) {
                tom02Player.stop();
                tom02Player.release();
            }
            tom02Player = MediaPlayer.create(Spark_DrumDemoActivity2.this, R.raw.tom02);
            tom02Player.setVolume(volume, volume);
            tom02Player.start();


        }
    }

    /**
     * Handles img3. A long crash is cut short when the same pad is tapped again, because the
     * running player is stopped first.
     */
    public class Crash01ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (crash01Player != null) {
                crash01Player.stop();
                crash01Player.release();
            }
            crash01Player = MediaPlayer.create(Spark_DrumDemoActivity2.this, R.raw.crash01);
            crash01Player.setVolume(volume, volume);
            crash01Player.start();

        }
    }

    /**
     * Handles img4 for the ride02 sound, with the same replace-on-tap cycle.
     */
    public class Ride02ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (ride02Player != null) {
                ride02Player.stop();
                ride02Player.release();
            }
            ride02Player = MediaPlayer.create(Spark_DrumDemoActivity2.this, R.raw.ride02);
            ride02Player.setVolume(volume, volume);
            ride02Player.start();


        }
    }

    /**
     * Handles img5. The snare player is rebuilt on each hit, so its volume follows the current
     * value of the shared volume field.
     */
    public class SnareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (snarePlayer != null) {
                snarePlayer.stop();
                snarePlayer.release();
            }
            snarePlayer = MediaPlayer.create(Spark_DrumDemoActivity2.this, R.raw.snare);
            snarePlayer.setVolume(volume, volume);
            snarePlayer.start();


        }
    }

    /**
     * Handles img6, the floor tom.
     */
    public class FloorTomClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (floorTomPlayer != null) {
                floorTomPlayer.stop();
                floorTomPlayer.release();
            }
            floorTomPlayer = MediaPlayer.create(Spark_DrumDemoActivity2.this, R.raw.floor_tom);
            floorTomPlayer.setVolume(volume, volume);
            floorTomPlayer.start();


        }
    }

    /**
     * Handles img7. The clap pad has its own player, so it can sound together with other pads even
     * though it cannot overlap itself.
     */
    public class ClapClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (clapPlayer != null) {
                clapPlayer.stop();
                clapPlayer.release();
            }
            clapPlayer = MediaPlayer.create(Spark_DrumDemoActivity2.this, R.raw.clap);
            clapPlayer.setVolume(volume, volume);
            clapPlayer.start();


        }
    }

    /**
     * Handles img8 for the open hi-hat. The closed hi-hat on img12 uses a separate player, so the
     * two do not cut each other off.
     */
    public class HiHatOClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (hiHatOPlayer != null) {
                hiHatOPlayer.stop();
                hiHatOPlayer.release();
            }
            hiHatOPlayer = MediaPlayer.create(Spark_DrumDemoActivity2.this, R.raw.hi_hato);
            hiHatOPlayer.setVolume(volume, volume);
            hiHatOPlayer.start();


        }
    }

    /**
     * Handles img9. The kick's newest player stays in kickPlayer, which is the instance onDestroy
     * releases.
     */
    public class KickClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (kickPlayer != null) {
                kickPlayer.stop();
                kickPlayer.release();
            }
            kickPlayer = MediaPlayer.create(Spark_DrumDemoActivity2.this, R.raw.kick);
            kickPlayer.setVolume(volume, volume);
            kickPlayer.start();


        }
    }




}
