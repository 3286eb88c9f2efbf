/*
 * Resolves the app's MAIN/LAUNCHER activity from the manifest and checks that it is the kit menu.
 * It then builds that menu and taps its six images in order. Each tap must start the kit at the
 * same index of the kits array, from kit 2 to kit 7.
 */
package com.dorribex.musicdrums.Addmodul;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.dorribex.musicdrums.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the launcher of the manifest is the kit menu, and its six images open the six kits.
 */
@RunWith(RobolectricTestRunner.class)
public class KitMenuTest {

    @Test
    public void launcherIsKitMenuAndEachImageOpensItsKit() throws Exception {
        // Limiting the Intent to the app's own package keeps the launcher search to this manifest.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(Spark_SecondActivity.class.getName(), launcher.activityInfo.name);

        Activity menu = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class)).setup().get();
        // The two arrays pair by index: iv_2 opens kit 2, through to iv_7 opening kit 7.
        int[] images = {R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5, R.id.iv_6, R.id.iv_7};
        Class<?>[] kits = {Spark_DrumDemoActivity2.class, Spark_DrumDemoActivity3.class, Spark_DrumDemoActivity4.class,
                Spark_DrumDemoActivity5.class, Spark_DrumDemoActivity6.class, Spark_DrumDemoActivity7.class};
        for (int i = 0; i < images.length; i++) {
            menu.findViewById(images[i]).performClick();
            // getNextStartedActivity takes each started Intent off the queue in turn, so every tap
            // is checked against its own start.
            assertEquals(kits[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
