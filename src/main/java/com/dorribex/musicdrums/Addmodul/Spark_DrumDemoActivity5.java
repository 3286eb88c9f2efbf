/*
 * Runs a sixteen-pad drum screen: each pad tap plays a bundled raw sound, and a separate
 * background song can be picked, played, paused and stopped. Each pad owns one MediaPlayer field,
 * which onCreate creates and onClick replaces with a fresh player on every tap. The song side
 * shares one long-lived songPlayer and a songReady flag. loadSong resets the player, and the
 * prepared, completion and error listeners then raise or clear songReady. playSong starts playback
 * only when the flag is set, and the play button icon follows every change of that flag.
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

public class Spark_DrumDemoActivity5 extends AppCompatActivity implements View.OnClickListener  {
    /**
     * Pad views in layout order; pad N is wired to lbl N and, in onClick, to raw sound hhN.
     */
    ImageView padImage1, padImage2, padImage3, padImage4, padImage5, padImage6, padImage7, padImage8,
            padImage9, padImage10, padImage11, padImage12, padImage13, padImage14, padImage15, padImage16;
    /**
     * One player per pad, each holding that pad's current sound; a field is reassigned on each
     * tap, so it always points at the latest player.
     */
    MediaPlayer hiHat1Player,hiHat2Player,hiHat3Player,hiHat4Player,hiHat5Player,hiHat6Player,
            hiHat7Player,hiHat8Player,hiHat10Player,hiHat11Player,hiHat12Player,hiHat13Player,
            hiHat14Player,hiHat15Player,hiHat16Player,hiHat9Player;

    LinearLayout loadSongLayout;
    ImageView playSongButton;

    /**
     * These listeners are attached to songPlayer in onCreate and are the only shown code that sets
     * songReady back to true.
     */
    MediaPlayer.OnCompletionListener completionListener = new CompletionListener();
    MediaPlayer.OnPreparedListener preparedListener = new PreparedListener();

    /**
     * True only after songPlayer is prepared and not yet completed, stopped or failed; playSong
     * checks it before calling start.
     */
    public boolean songReady = false;
    public MediaPlayer songPlayer = new MediaPlayer();
    /**
     * Gain applied to both channels of each pad sound; 1.0f is full volume.
     */
    float volume=1.0f;
    MediaPlayer.OnErrorListener errorListener = new ErrorListener();

    /**
     * Frees the song player's native resources. The stop is guarded because stop is only valid in
     * started, paused or prepared states. After release, songPlayer must not be used again, which
     * is why only onDestroy calls this in the shown code.
     */
    public void releaseSongPlayer (){
        if (songPlayer.isPlaying())
            songPlayer.stop();
        songPlayer.reset();
        songPlayer.release();
    }

    public void stopSong(){
        songPlayer.stop();
        // A stopped player must be prepared again, so playSong waits for a new pick.
        songReady=false;
        playSongButton.setImageResource(R.drawable.ic_play);
    }

    /**
     * songReady is left true, so a later playSong resumes from the paused position rather than
     * requiring a new pick.
     */
    public void pauseSong(){
        songPlayer.pause();
        playSongButton.setImageResource(R.drawable.ic_play);
    }

    /**
     * Returns songPlayer to the idle state, the only state in which setDataSource is allowed. It
     * also clears songReady so a tap on play during loading shows the prompt instead of starting
     * an unprepared player.
     */
    public void resetSongPlayer (){
        songReady=false;
        if (songPlayer.isPlaying())
            songPlayer.stop();
        songPlayer.reset();
    }

    /**
     * Works for both a first start and a resume after pauseSong. Once a song completes, stops or
     * fails, the flag is false, and the user must pick a song again.
     */
    public void playSong(){
        if (songReady) {
            songPlayer.start();
            playSongButton.setImageResource(R.drawable.ic_pause);
        }
        else Toast.makeText(this,"Please Select Spark_Song!!",Toast.LENGTH_SHORT).show();
    }

    /**
     * Resets, sets the URI, then prepares synchronously. If either step throws, the exception is
     * printed and swallowed and songReady stays false from the reset, so playSong keeps showing
     * the prompt.
     */
    public void loadSong(String songUri){
        resetSongPlayer();
        try {
            songPlayer.setDataSource(songUri);
            songPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(final int requestCode,final int resultCode, final Intent resultIntent){
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // Request code 0 matches the one passed by LoadSongClickListener; the picker returns the
        // chosen song as a string extra under "song_uri".
        if (requestCode==0 && resultCode==RESULT_OK){
            loadSong(resultIntent.getStringExtra("song_uri"));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Marks the song playable once preparation finishes; the play button icon is not changed here.
     */
    class PreparedListener implements MediaPlayer.OnPreparedListener{

        @Override
        public void onPrepared(MediaPlayer mp) {
            songReady=true;
        }
    }

    /**
     * At the end of the song, the icon returns to play and the flag clears, so replaying requires
     * loading a song again.
     */
    class CompletionListener implements MediaPlayer.OnCompletionListener{
        @Override
        public void onCompletion(MediaPlayer mp) {
            playSongButton.setImageResource(R.drawable.ic_play);
            songReady=false;
        }
    }

    /**
     * Single button toggle: pause while playing, otherwise try to start (or show the prompt when
     * nothing is prepared).
     */
    class PlaySongClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            if (songPlayer.isPlaying())
                pauseSong();
            else
                playSong();
        }
    }

    /**
     * While a song plays, this control acts as stop. Otherwise it opens the picker, whose result
     * arrives in onActivityResult with request code 0.
     */
    class LoadSongClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            if (songPlayer.isPlaying())
                stopSong();
            else
                startActivityForResult(new Intent(Spark_DrumDemoActivity5.this,Spark_SongPickerActivity.class),0);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.spark_activity_drum_demo5);
        // Shows the fullscreen ad before the rest of the screen is wired up.
        new AdAdmob(this).FullscreenAd(Spark_DrumDemoActivity5.this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewById(R.id.lbltitle1).setSelected(true);
        findViewById(R.id.back4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        // Each lbl id is bound to its numbered pad field; onClick relies on the same id-to-sound
        // pairing.
        padImage1 = findViewById(R.id.lbl1);
        padImage2 = findViewById(R.id.lbl2);
        padImage3 = findViewById(R.id.lbl3);
        padImage4 = findViewById(R.id.lbl4);
        padImage5 = findViewById(R.id.lbl5);
        padImage6 = findViewById(R.id.lbl6);
        padImage7 = findViewById(R.id.lbl7);
        padImage8 = findViewById(R.id.lbl8);
        padImage9 = findViewById(R.id.lbl9);
        padImage10 = findViewById(R.id.lbl10);
        padImage11 = findViewById(R.id.lbl11);
        padImage12 = findViewById(R.id.lbl12);
        padImage13 = findViewById(R.id.lbl13);
        padImage14 = findViewById(R.id.lbl14);
        padImage15 = findViewById(R.id.lbl15);
        padImage16 = findViewById(R.id.lbl16);




        // The activity itself handles all sixteen pad taps, dispatching by view id in onClick.
        padImage1.setOnClickListener(this);
        padImage2.setOnClickListener(this);
        padImage3.setOnClickListener(this);
        padImage4.setOnClickListener(this);
        padImage5.setOnClickListener(this);
        padImage6.setOnClickListener(this);
        padImage7.setOnClickListener(this);
        padImage8.setOnClickListener(this);
        padImage9.setOnClickListener(this);
        padImage10.setOnClickListener(this);
        padImage11.setOnClickListener(this);
        padImage12.setOnClickListener(this);
        padImage13.setOnClickListener(this);
        padImage14.setOnClickListener(this);
        padImage15.setOnClickListener(this);
        padImage16.setOnClickListener(this);

        // Players are created up front so the first tap on each pad takes the same
        // stop-and-release path as later taps.
        hiHat1Player = MediaPlayer.create(this, R.raw.hh1);
        hiHat2Player = MediaPlayer.create(this, R.raw.hh2);
        hiHat3Player = MediaPlayer.create(this, R.raw.hh3);
        hiHat4Player = MediaPlayer.create(this, R.raw.hh4);
        hiHat5Player = MediaPlayer.create(this, R.raw.hh5);
        hiHat6Player = MediaPlayer.create(this, R.raw.hh6);
        hiHat7Player = MediaPlayer.create(this, R.raw.hh7);
        hiHat8Player = MediaPlayer.create(this, R.raw.hh8);
        hiHat9Player = MediaPlayer.create(this, R.raw.hh9);
        hiHat10Player = MediaPlayer.create(this, R.raw.hh10);
        hiHat11Player = MediaPlayer.create(this, R.raw.hh11);
        hiHat12Player = MediaPlayer.create(this, R.raw.hh12);
        hiHat13Player = MediaPlayer.create(this, R.raw.hh13);
        hiHat14Player = MediaPlayer.create(this, R.raw.hh14);
        hiHat15Player = MediaPlayer.create(this, R.raw.hh15);
        hiHat16Player = MediaPlayer.create(this, R.raw.hh16);

        // Listeners are registered before any song is loaded, so the first prepare, error or
        // completion already updates songReady and the icon.
        songPlayer.setOnPreparedListener(preparedListener);
        songPlayer.setOnErrorListener(errorListener);
        songPlayer.setOnCompletionListener(completionListener);

        loadSongLayout = findViewById(R.id.load_song);
        loadSongLayout.setOnClickListener(new LoadSongClickListener());
        playSongButton = findViewById(R.id.play_song);
        playSongButton.setOnClickListener(new PlaySongClickListener());

    }


    @Override
    public void onClick(View view) {
        // Every case follows the same steps: stop and release the pad's previous player, create a
        // new one, apply volume, then start. Because of this, a rapid second tap cuts off the
        // sound and restarts it from the beginning instead of being ignored. Other pads' players
        // are untouched, so sounds on different pads overlap.
        switch (view.getId()) {
            case R.id.lbl1:
                // The null check skips stop and release when no player is held for this pad; the
                // field is then replaced either way.
                if (null != hiHat1Player) {
                    hiHat1Player.stop();
                    hiHat1Player.release();
                }
                hiHat1Player = MediaPlayer.create(this, R.raw.hh1);
                hiHat1Player.setVolume(volume,volume);
                hiHat1Player.start();
                break;

            case R.id.lbl2:
                if (null != hiHat2Player) {
                    hiHat2Player.stop();
                    hiHat2Player.release();
                }
                hiHat2Player = MediaPlayer.create(this, R.raw.hh2);
                hiHat2Player.setVolume(volume,volume);
                hiHat2Player.start();
                break;

            case R.id.lbl3:
                if (null != hiHat3Player) {
                    hiHat3Player.stop();
                    hiHat3Player.release();
                }
                hiHat3Player = MediaPlayer.create(this, R.raw.hh3);
                hiHat3Player.setVolume(volume,volume);
                hiHat3Player.start();
                break;

            case R.id.lbl4:
                if (null != hiHat4Player) {
                    hiHat4Player.stop();
                    hiHat4Player.release();
                }
                hiHat4Player = MediaPlayer.create(this, R.raw.hh4);
                hiHat4Player.setVolume(volume,volume);
                hiHat4Player.start();
                break;

            case R.id.lbl5:
                if (null != hiHat5Player) {
                    hiHat5Player.stop();
                    hiHat5Player.release();
                }
                hiHat5Player = MediaPlayer.create(this, R.raw.hh5);
                hiHat5Player.setVolume(volume,volume);
                hiHat5Player.start();
                break;

            case R.id.lbl6:
                if (null != hiHat6Player) {
                    hiHat6Player.stop();
                    hiHat6Player.release();
                }
                hiHat6Player= MediaPlayer.create(this, R.raw.hh6);
                hiHat6Player.setVolume(volume,volume);
                hiHat6Player.start();
                break;

            case R.id.lbl7:
                if(null != hiHat7Player) {
                    hiHat7Player.stop();
                    hiHat7Player.release();
                }
                hiHat7Player = MediaPlayer.create(this, R.raw.hh7);
                hiHat7Player.setVolume(volume, volume);
                hiHat7Player.start();
                break;

            case R.id.lbl8:
                if (null != hiHat8Player) {
                    hiHat8Player.stop();
                    hiHat8Player.release();
                }
                hiHat8Player = MediaPlayer.create(this, R.raw.hh8);
                hiHat8Player.setVolume(volume,volume);
                hiHat8Player.start();
                break;

            case R.id.lbl9:
                if (null != hiHat9Player) {
                    hiHat9Player.stop();
                    hiHat9Player.release();
                }
                hiHat9Player = MediaPlayer.create(this, R.raw.hh9);
                hiHat9Player.setVolume(volume,volume);
                hiHat9Player.start();
                break;

            case R.id.lbl10:
                if (null != hiHat10Player) {
                    hiHat10Player.stop();
                    hiHat10Player.release();
                }
                hiHat10Player = MediaPlayer.create(this, R.raw.hh10);
                hiHat10Player.setVolume(volume,volume);
                hiHat10Player.start();
                break;

            case R.id.lbl11:
                if (null != hiHat11Player) {
                    hiHat11Player.stop();
                    hiHat11Player.release();
                }
                hiHat11Player= MediaPlayer.create(this, R.raw.hh11);
                hiHat11Player.setVolume(volume,volume);
                hiHat11Player.start();
                break;

            case R.id.lbl12:
                if (null != hiHat12Player) {
                    hiHat12Player.stop();
                    hiHat12Player.release();
                }
                hiHat12Player = MediaPlayer.create(this, R.raw.hh12);
                hiHat12Player.setVolume(volume,volume);
                hiHat12Player.start();
                break;

            case R.id.lbl13:
                if(null != hiHat13Player) {
                    hiHat13Player.stop();
                    hiHat13Player.release();
                }
                hiHat13Player = MediaPlayer.create(this, R.raw.hh13);
                hiHat13Player.setVolume(volume, volume);
                hiHat13Player.start();
                break;

            case R.id.lbl14:
                if (null != hiHat14Player) {
                    hiHat14Player.stop();
                    hiHat14Player.release();
                }
                hiHat14Player = MediaPlayer.create(this, R.raw.hh14);
                hiHat14Player.setVolume(volume,volume);
                hiHat14Player.start();
                break;

            case R.id.lbl15:
                if (null != hiHat15Player) {
                    hiHat15Player.stop();
                    hiHat15Player.release();
                }
                hiHat15Player = MediaPlayer.create(this, R.raw.hh15);
                hiHat15Player.setVolume(volume,volume);
                hiHat15Player.start();
                break;

            case R.id.lbl16:
                if (null != hiHat16Player) {
                    hiHat16Player.stop();
                    hiHat16Player.release();
                }
                hiHat16Player = MediaPlayer.create(this, R.raw.hh16);
                hiHat16Player.setVolume(volume,volume);
                hiHat16Player.start();
                break;

        }
    }

    /**
     * Handles playback or preparation errors by resetting the icon and the ready flag. Returning
     * false tells the framework the error was not handled, so it also calls the completion
     * listener, which repeats the same two updates.
     */
    class ErrorListener implements MediaPlayer.OnErrorListener {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            playSongButton.setImageResource(R.drawable.ic_play);
            songReady=false;
            return false;
        }
    }


    @Override
    public void onDestroy() {

        // The song player and the pad players are released before the activity is torn down.
        releaseSongPlayer();
        // The array is built from the fields' current values at destroy time, so the players
        // released are the ones most recently created by taps; null entries are skipped.
        for (MediaPlayer padPlayer : new MediaPlayer[]{hiHat1Player, hiHat2Player, hiHat3Player, hiHat4Player,
                hiHat5Player, hiHat6Player, hiHat7Player, hiHat8Player, hiHat9Player, hiHat10Player, hiHat11Player,
                hiHat12Player, hiHat13Player, hiHat14Player, hiHat15Player, hiHat16Player}) {
            if (padPlayer != null)
                padPlayer.release();
        }
        // Called last, after every player has been released.
        super.onDestroy();
    }

}
