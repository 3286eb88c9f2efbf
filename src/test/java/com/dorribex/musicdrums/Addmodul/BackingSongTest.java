/*
 * Runs one backing-song scenario against each of kits 3 to 7, one run per kit class. openKit gives
 * the song path a 3000 ms length, records every MediaPlayer the kit creates and builds the kit.
 * The test then drives the kit's load_song and play_song views. pick answers the picker that
 * load_song opens, and song() finds the player built on the picked path. The scenario checks the
 * play icon and the toasts through play, pause, resume after a cancelled pick, a stop by load_song
 * and a natural end. After a stop or an end, play asks for a new pick.
 */
package com.dorribex.musicdrums.Addmodul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;

import com.dorribex.musicdrums.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The backing song of kits 3 to 7: picked through the song picker, then played, paused, stopped
 * and played to its end.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BackingSongTest {

    /**
     * The path is both registered with the shadow player and returned as "song_uri", so song() can
     * find the player that the kit built from the picker's answer.
     */
    static final String SONG = "/storage/emulated/0/Music/backing.mp3";

    /**
     * Each run is named after its kit class, the only parameter.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> kits() {
        return Arrays.asList(new Object[][]{{Spark_DrumDemoActivity3.class}, {Spark_DrumDemoActivity4.class},
                {Spark_DrumDemoActivity5.class}, {Spark_DrumDemoActivity6.class}, {Spark_DrumDemoActivity7.class}});
    }

    final Class<? extends Activity> kit;
    /**
     * Filled by the create listener with every player the kit makes, pad players included; JUnit
     * builds a fresh instance per test, so the list starts empty each run.
     */
    final List<MediaPlayer> players = new ArrayList<>();
    Activity activity;
    ShadowActivity shadowKit;

    public BackingSongTest(Class<? extends Activity> kit) {
        this.kit = kit;
    }

    @Before
    public void openKit() {
        // Gives the shadow a 3000 ms duration with no preparation delay, so a started song plays
        // at once and the 4-second idle below outlasts it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG), new MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        activity = Robolectric.buildActivity(kit).setup().get();
        shadowKit = shadowOf(activity);
    }

    /**
     * Returns the earliest created player whose data source is SONG, or null before any pick, in
     * which case the following isPlaying call throws.
     */
    MediaPlayer song() {
        for (MediaPlayer player : players) {
            if (DataSource.toDataSource(SONG).equals(shadowOf(player).getDataSource())) {
                return player;
            }
        }
        return null;
    }

    int playIcon() {
        // Reads which drawable resource the play_song image was last set from, for example
        // ic_pause while playing.
        return shadowOf(((ImageView) activity.findViewById(R.id.play_song)).getDrawable()).getCreatedFromResId();
    }

    /** Taps load_song and answers the picker it opens. */
    void pick(int resultCode, String path) {
        activity.findViewById(R.id.load_song).performClick();
        // Fails with a NullPointerException if load_song started no activity for result.
        Intent picker = shadowKit.getNextStartedActivityForResult().intent;
        assertEquals(Spark_SongPickerActivity.class.getName(), picker.getComponent().getClassName());
        // A cancel sends no data Intent, matching a picker left with Back.
        shadowKit.receiveResult(picker, resultCode, path == null ? null : new Intent().putExtra("song_uri", path));
        // Runs whatever the result handler posted to the main looper before the caller asserts on
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedSongPlaysPausesStopsAndEnds() {
        activity.findViewById(R.id.play_song).performClick();
        // With nothing picked yet, play only shows this toast.
        assertTrue(ShadowToast.showedToast("Please Select Spark_Song!!"));

        pick(Activity.RESULT_OK, SONG);
        activity.findViewById(R.id.play_song).performClick();
        assertTrue(song().isPlaying());
        assertEquals(R.drawable.ic_pause, playIcon());

        activity.findViewById(R.id.play_song).performClick();
        assertFalse(song().isPlaying());
        assertEquals(R.drawable.ic_play, playIcon());

        // A cancelled pick keeps the paused song.
        pick(Activity.RESULT_CANCELED, null);
        activity.findViewById(R.id.play_song).performClick();
        assertTrue(song().isPlaying());

        // A tap on load_song while the song plays stops it instead of opening the picker, which
        // the null check below confirms.
        activity.findViewById(R.id.load_song).performClick();
        assertFalse(song().isPlaying());
        assertEquals(R.drawable.ic_play, playIcon());
        assertNull(shadowKit.getNextStartedActivityForResult());
        // A stopped song can't be started again: play asks for a new pick.
        ShadowToast.reset();
        activity.findViewById(R.id.play_song).performClick();
        assertTrue(ShadowToast.showedToast("Please Select Spark_Song!!"));
        assertEquals(R.drawable.ic_play, playIcon());

        pick(Activity.RESULT_OK, SONG);
        activity.findViewById(R.id.play_song).performClick();
        // Four seconds of looper time pass the 3000 ms duration, so the shadow completes playback
        // and the kit returns to the play icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(song().isPlaying());
        assertEquals(R.drawable.ic_play, playIcon());
        ShadowToast.reset();
        activity.findViewById(R.id.play_song).performClick();
        assertTrue(ShadowToast.showedToast("Please Select Spark_Song!!"));
    }
}
