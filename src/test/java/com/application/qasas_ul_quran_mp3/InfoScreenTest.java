/*
 * These Robolectric tests cover the info screen, MuslimAzkarInfo, using helpers shared from
 * MainScreenTest. Its store buttons ignore a tap that comes within a second of the previous one,
 * and they open the market address when an app resolves it, otherwise the web address. Leaving the
 * screen alternates through the counter kept in the application object: one exit finishes at once,
 * and the next one first shows the interstitial. Robolectric builds a fresh application for each
 * test, so that counter starts at 0.
 */
package com.application.qasas_ul_quran_mp3;

import static com.application.qasas_ul_quran_mp3.MainScreenTest.MARKET;
import static com.application.qasas_ul_quran_mp3.MainScreenTest.WEB;
import static com.application.qasas_ul_quran_mp3.MainScreenTest.nextStarted;
import static com.application.qasas_ul_quran_mp3.MainScreenTest.storeHandles;
import static com.application.qasas_ul_quran_mp3.MainScreenTest.waitASecond;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InfoScreenTest {
    /**
     * INFO3 is expected to open this developer page; only this web form is registered, so the test
     * shows the button reaches it.
     */
    static final String DEVELOPER = "https://play.google.com/store/apps/developer?id=ExampleDev";

    /**
     * Trace: WEB registered, INFO2 opens WEB; MARKET registered too, INFO2 opens MARKET; an
     * immediate INFO3 is dropped; a second later INFO3 opens DEVELOPER.
     */
    @Test
    public void storeLinksOpenOncePerSecond() {
        MuslimAzkarInfo info = Robolectric.buildActivity(MuslimAzkarInfo.class).setup().get();
        storeHandles(WEB);
        storeHandles(DEVELOPER);
        // Every tap in these tests follows a second of looper time, so the 1000 ms debounce cannot
        // swallow it.
        waitASecond();

        info.findViewById(R.id.INFO2).performClick();
        assertEquals(Uri.parse(WEB), nextStarted(info));
        waitASecond();
        // MARKET becomes resolvable only now, so the same button switches from the web address to
        // the market one.
        storeHandles(MARKET);
        info.findViewById(R.id.INFO2).performClick();
        assertEquals(Uri.parse(MARKET), nextStarted(info));

        // INFO3 is tapped straight after INFO2 with no wait, and nothing starts, which shows that
        // one debounce covers both buttons.
        info.findViewById(R.id.INFO3).performClick();
        assertNull(nextStarted(info));
        waitASecond();
        info.findViewById(R.id.INFO3).performClick();
        assertEquals(Uri.parse(DEVELOPER), nextStarted(info));
    }

    /**
     * The counter alternates: an exit at 0 finishes at once and sets 1; an exit at 1 shows the ad,
     * finishes only after it closes and sets 0.
     */
    @Test
    public void everySecondExitShowsTheAdBeforeClosing() {
        MuslimGlobalvAzkar global = (MuslimGlobalvAzkar) RuntimeEnvironment.getApplication();
        MuslimAzkarInfo info = Robolectric.buildActivity(MuslimAzkarInfo.class).setup().get();
        // The back key makes the screen finish even though onKeyDown returns false.
        assertFalse(info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(info.isFinishing());
        assertEquals(1, global.getNum());
        assertNull(ShadowDialog.getLatestDialog());

        // The new screen shares the application object, so it finds the counter at 1 and this exit
        // goes through the ad.
        info = Robolectric.buildActivity(MuslimAzkarInfo.class).setup().get();
        waitASecond();
        info.findViewById(R.id.LeftButtonBg).performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertFalse(info.isFinishing());
        ad.dismiss();
        // Dialog.dismiss delivers the dismiss listener by a message on the main looper, so the
        // looper must idle before onAdClosed lets the screen finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(info.isFinishing());
        assertEquals(0, global.getNum());

        info = Robolectric.buildActivity(MuslimAzkarInfo.class).setup().get();
        // onBackPressed follows the same rule as the back key: with the counter back at 0 it
        // finishes at once and shows no ad.
        info.onBackPressed();
        assertTrue(info.isFinishing());
        assertEquals(1, global.getNum());
    }
}
