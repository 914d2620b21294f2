/*
 * These Robolectric tests check start-up and the volume keys. The launcher named by the manifest
 * must open the main menu after more than 1900 ms and by 2000 ms, and then finish. On each of the
 * three screens, the volume keys must move the music stream one step and report the key as
 * handled, while other keys are passed on.
 */
package com.application.qasas_ul_quran_mp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheSplashThenTheMainMenu() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MuslimGlobalvAzkar);
        // The launcher is taken from the manifest's launch intent rather than named in the test,
        // so the manifest entry is checked too.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // At 1900 ms nothing has started and the splash is still open; the next 100 ms bring the
        // switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MuslimMainAzkarActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes as it hands over, so only the main menu remains.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void volumeKeysChangeTheMusicVolumeOnEveryScreen() {
        // Each screen is checked on its own, and the screen's name is the assertion message, so a
        // failure shows which screen lost the key handling.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(MuslimAzkarSplashActivity.class,
                MuslimMainAzkarActivity.class, MuslimAzkarInfo.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            // The test starts at 5 so that a step in either direction changes the value, with flag
            // 0 showing no volume UI.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
            assertEquals(screen.getName(), 6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN,
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
            assertEquals(screen.getName(), 5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            // A key other than volume must return false so the platform can still handle it.
            assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A,
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        }
    }
}
