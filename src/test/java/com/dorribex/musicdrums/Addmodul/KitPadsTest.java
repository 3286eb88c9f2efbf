/*
 * Checks every pad and the back control of kits 2 to 7. Each parameter row gives a display number,
 * the kit class, the prefix of its pad ids, the back view id (null for kit 2) and the raw sample
 * name of each pad in order. Pad views are found by name as prefix plus 1-based index. The create
 * listener keeps the newest player in created and every player in players. One test taps each pad
 * twice, comparing the first and the replacing player. The other closes the kit, destroys it and
 * requires every recorded player to have been released.
 */
package com.dorribex.musicdrums.Addmodul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each pad of kits 2 to 7 plays its own raw sample; a second tap replaces the player. The back
 * button (the system back on kit 2, which has none) closes the kit, which then releases every
 * player it made.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class KitPadsTest {

    /**
     * The display number is used only to name the run, for example "kit 4".
     */
    @Parameters(name = "kit {0}")
    public static List<Object[]> kits() {
        return Arrays.asList(new Object[][]{
                {2, Spark_DrumDemoActivity2.class, "img", null, new String[]{"tom01", "tom02", "crash01", "ride02", "snare",
                        "floor_tom", "clap", "hi_hato", "kick", "rim", "crash02", "hi_hatc"}},
                {3, Spark_DrumDemoActivity3.class, "lbl", "back3", new String[]{"acymbal1", "acymbal2", "aride1", "aride2",
                        "atom1", "atom2", "atom3", "ahhatpedal", "apercussion2", "apercussion1", "ahhatopen", "ahhatclose",
                        "akick1", "akick2", "asnare1", "asnare2"}},
                {4, Spark_DrumDemoActivity4.class, "lbl", "back4", numbered("ato")},
                {5, Spark_DrumDemoActivity5.class, "lbl", "back4", numbered("hh")},
                {6, Spark_DrumDemoActivity6.class, "lbl", "back4", numbered("ki")},
                {7, Spark_DrumDemoActivity7.class, "lbl", "back4", numbered("pm")},
        });
    }

    /**
     * Builds the 16 names prefix1 to prefix16; for "hh" that is hh1, hh2 through hh16.
     */
    static String[] numbered(String prefix) {
        String[] names = new String[16];
        for (int i = 0; i < 16; i++) {
            names[i] = prefix + (i + 1);
        }
        return names;
    }

    final Class<? extends Activity> kit;
    final String padPrefix;
    final String backId;
    final String[] sounds;
    /**
     * Always the most recently created player, overwritten on each creation, so it is read right
     * after the tap that made it.
     */
    MediaPlayer created;
    final List<MediaPlayer> players = new ArrayList<>();

    public KitPadsTest(int number, Class<? extends Activity> kit, String padPrefix, String backId, String[] sounds) {
        this.kit = kit;
        this.padPrefix = padPrefix;
        this.backId = backId;
        this.sounds = sounds;
    }

    @Before
    public void registerSamples() {
        // Every data source gets a 150 ms duration and no preparation delay, so any raw sample a
        // pad loads is accepted and plays immediately.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(150, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(created = player));
    }

    int id(Activity activity, String name, String type) {
        // getIdentifier returns 0 when no resource by that name and type exists in the app
        // package.
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    @Test
    public void eachPadPlaysItsOwnSampleAndATapRestartsIt() {
        Activity activity = Robolectric.buildActivity(kit).setup().get();
        for (int pad = 0; pad < sounds.length; pad++) {
            // For kit 3 and pad index 2 this looks up the view id "lbl3".
            activity.findViewById(id(activity, padPrefix + (pad + 1), "id")).performClick();
            MediaPlayer first = created;
            // The sample is checked by resource entry name, so pad index 0 of kit 2 must play the
            // raw resource "tom01".
            assertEquals(sounds[pad], activity.getResources().getResourceEntryName(shadowOf(first).getSourceResId()));
            assertTrue(first.isPlaying());

            activity.findViewById(id(activity, padPrefix + (pad + 1), "id")).performClick();
            assertNotSame(first, created);
            // END is the shadow state after release, so the second tap must release the first
            // player before replacing it.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
            // The replacement must load the same raw resource as the first player.
            assertEquals(shadowOf(first).getSourceResId(), shadowOf(created).getSourceResId());
            assertTrue(created.isPlaying());
        }
    }

    @Test
    public void backClosesTheKitAndReleasesItsPlayers() {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(kit).setup();
        Activity activity = controller.get();
        // Kit 2 has no back view, so the system back is used instead.
        if (backId == null) {
            activity.onBackPressed();
        } else {
            activity.findViewById(id(activity, backId, "id")).performClick();
        }
        // Runs work posted to the main looper so the finish can take effect before isFinishing is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // Only after the full pause, stop and destroy sequence must every player, including any
        // made during setup, be in END.
        controller.pause().stop().destroy();
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }
}
