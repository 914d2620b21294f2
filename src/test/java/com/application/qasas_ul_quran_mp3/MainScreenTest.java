/*
 * These Robolectric tests cover the main menu and provide the helpers that InfoScreenTest reuses:
 * storeHandles, nextStarted, waitASecond and click. They check the category buttons and the reader
 * each one opens, the sound toggle kept in the application object, the menu button, the exit flow
 * of interstitial then exit dialog, and the consent form. Robolectric gives each test a fresh
 * application and fresh preferences. Each test therefore starts with stored consent UNKNOWN and
 * the application's counters at 0, unless it sets them itself.
 */
package com.application.qasas_ul_quran_mp3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * These are the two store addresses the app opens for itself; which one it picks depends on
     * what storeHandles has registered.
     */
    static final String MARKET = "market://details?id=com.application.qasas_ul_quran_mp3";
    static final String WEB = "http://play.google.com/store/apps/details?id=com.application.qasas_ul_quran_mp3";

    /** Lets an app on the device open this address; addresses not registered here find none. */
    static void storeHandles(String address) {
        // With this setting, startActivity throws ActivityNotFoundException for an intent that
        // nothing resolves, so unregistered addresses really fail.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.View";
        // The app's intent must match this one, ACTION_VIEW with exactly this data Uri, for the
        // fake store activity to resolve it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(address)), store);
    }

    /**
     * Pops the next started intent from Robolectric's queue and returns its data, or null when
     * nothing was started; each call consumes one intent.
     */
    static Uri nextStarted(android.app.Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getData();
    }

    /** Lets the 1000 ms tap debounce of the info screen pass. */
    static void waitASecond() {
        // idleFor moves the looper clock forward as well as running tasks that fall due, so
        // delayed posts inside that second run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Taps a dialog button; the dialog handles the tap on the main looper. */
    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the stored consent through an update request, as the app does. The stub answers by a
     * post to the main looper, so the looper is idled before kept[0] is read; it stays null if the
     * failure callback runs.
     */
    static ConsentStatus keptConsent() {
        // This is a one-element array because the anonymous listener can only write through an
        // effectively final holder.
        final ConsentStatus[] kept = new ConsentStatus[1];
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).requestConsentInfoUpdate(
                new String[0], new ConsentInfoUpdateListener() {
                    @Override
                    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                        kept[0] = consentStatus;
                    }

                    @Override
                    public void onFailedToUpdateConsentInfo(String errorDescription) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return kept[0];
    }

    @Test
    public void eachCategoryButtonOpensTheReaderOnItsAzkar() {
        // Each row pairs a menu button with the string-array its reader must show; button and
        // array numbers differ, so this table is the reference for the mapping.
        int[][] buttons = {
                {R.id.button_saba, R.array.adkar1}, {R.id.button_mass, R.array.adkar2},
                {R.id.button_az1, R.array.adkarmo2}, {R.id.button_az2, R.array.adkarmo5},
                {R.id.button_az3, R.array.adkarmo4}, {R.id.button_az4, R.array.adkarmo6},
                {R.id.button_az5, R.array.adkarmo7}, {R.id.button_az6, R.array.adkarmo8},
                {R.id.button_az7, R.array.adkar3}, {R.id.button_az8, R.array.adkarmo9},
                {R.id.button_az9, R.array.adkarmo10}, {R.id.button_az10, R.array.adkarmo16},
                {R.id.button_az11, R.array.adkarmo3}, {R.id.button_az12, R.array.adkarmo14},
                {R.id.button_az13, R.array.adkarmo13}, {R.id.button_az14, R.array.adkarmo1},
                {R.id.button_az15, R.array.adkarmo11}, {R.id.button_az16, R.array.adkarmo12},
                {R.id.button_az17, R.array.adkarmo15}};
        MuslimMainAzkarActivity main = Robolectric.buildActivity(MuslimMainAzkarActivity.class).setup().get();
        for (int[] button : buttons) {
            main.findViewById(button[0]).performClick();
            // A started intent is consumed here, so each loop pass sees only the intent from its
            // own click.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(MuslimAzkarActivity.class.getName(), started.getComponent().getClassName());
            // The default of -1 matches no resource id, so a missing extra fails instead of
            // passing.
            assertEquals(button[1], started.getIntExtra("type", -1));

            // The reader is built from the intent the menu actually sent, so the extra travels the
            // same way as on a device.
            ListView azkar = Robolectric.buildActivity(MuslimAzkarActivity.class, started)
                    .setup().get().findViewById(R.id.azkarList);
            String[] expected = main.getResources().getStringArray(button[1]);
            String[] shown = new String[azkar.getCount()];
            for (int i = 0; i < shown.length; i++) {
                // ArrayAdapter returns the original strings as items, so the rows can be compared
                // directly with the resource array.
                shown[i] = (String) azkar.getItemAtPosition(i);
            }
            // At least two rows are required, so that a single-item list could not satisfy the
            // comparison.
            assertTrue(expected.length >= 2);
            assertArrayEquals(expected, shown);
        }
    }

    /**
     * The application's numS is the sound setting: 0 shows the sound-on icon and 1 the sound-off
     * icon. Trace: a tap on the menu sets 1, the info screen opens showing off, a tap there sets
     * 0, and the menu shows on again once it is back in front.
     */
    @Test
    public void soundToggleIsSharedByEveryScreen() {
        MuslimGlobalvAzkar global = (MuslimGlobalvAzkar) RuntimeEnvironment.getApplication();
        ActivityController<MuslimMainAzkarActivity> main =
                Robolectric.buildActivity(MuslimMainAzkarActivity.class).setup();
        ImageView sound = main.get().findViewById(R.id.RightButtonBg);
        assertEquals(R.drawable.rightbuttonsoundon, shadowOf(sound.getDrawable()).getCreatedFromResId());

        sound.performClick();
        assertEquals(1, global.getNumS());
        assertEquals(R.drawable.rightbuttonsoundoff, shadowOf(sound.getDrawable()).getCreatedFromResId());

        // The menu is stopped as if another screen had covered it, so that its icon is refreshed
        // from numS only when it comes back.
        main.pause().stop();
        MuslimAzkarInfo info = Robolectric.buildActivity(MuslimAzkarInfo.class).setup().get();
        ImageView infoSound = info.findViewById(R.id.RightButtonBg);
        assertEquals(R.drawable.rightbuttonsoundoff, shadowOf(infoSound.getDrawable()).getCreatedFromResId());
        // The info screen's taps are debounced, so the toggle is accepted only after a second has
        // passed.
        waitASecond();
        infoSound.performClick();
        assertEquals(0, global.getNumS());

        main.restart().start().resume();
        assertEquals(R.drawable.rightbuttonsoundon, shadowOf(sound.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void menuButtonOpensTheInfoScreen() {
        MuslimMainAzkarActivity main = Robolectric.buildActivity(MuslimMainAzkarActivity.class).setup().get();
        main.findViewById(R.id.LeftButtonBg).performClick();
        assertEquals(MuslimAzkarInfo.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingShowsTheAdFirstThenTheExitDialog() {
        // Consent is stored first so that the consent form, which is also an AlertDialog, never
        // appears and misleads getLatestAlertDialog.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.PERSONALIZED);
        MuslimMainAzkarActivity main = Robolectric.buildActivity(MuslimMainAzkarActivity.class).setup().get();

        // Back on the menu shows the interstitial first, and no exit dialog exists while the ad is
        // up.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The stub's placeholder is the dialog's only content child and prints the ad unit id, so
        // this shows the app took the id from its string resource.
        TextView placeholder = (TextView) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(placeholder.getText().toString().contains(main.getString(R.string.admob_publisher_interstitial_id)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ad.dismiss();
        // onAdClosed arrives through the dialog's dismiss message, so the exit dialog only appears
        // once the looper has idled.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        assertEquals(main.getString(R.string.app_name), shadowOf(exit).getTitle().toString());
        // The positive button confirms leaving, which finishes the menu.
        click(exit, AlertDialog.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());

        // The ad was used up, so the dialog now opens at once; its other button opens the store.
        storeHandles(WEB);
        main.onBackPressed();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // Each back press builds a new exit dialog rather than reshowing the old one.
        assertTrue(again != exit && again.isShowing());
        click(again, AlertDialog.BUTTON_NEGATIVE);
        // Only WEB is registered, so the negative button falls back to the web page; after MARKET
        // is registered, the same button opens MARKET.
        assertEquals(Uri.parse(WEB), nextStarted(main));
        storeHandles(MARKET);
        main.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Uri.parse(MARKET), nextStarted(main));

        // Back routed to onBackPressed: the screen stays for the ad and the dialog.
        main = Robolectric.buildActivity(MuslimMainAzkarActivity.class).setup().get();
        main.onBackPressed();
        // Unlike the info screen, the menu does not finish on back; it stays through the ad and,
        // after the ad closes, until the dialog's positive button.
        assertFalse(main.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    /**
     * While consent is UNKNOWN, the menu shows the form once the update answer arrives. Choosing
     * personalized stores that status, so later menus show no form and request personalized ads. A
     * stored NON_PERSONALIZED also skips the form and makes the banner request non-personalized
     * ads.
     */
    @Test
    public void unknownConsentShowsTheFormOnceAndKeepsTheChoice() {
        Robolectric.buildActivity(MuslimMainAzkarActivity.class).setup();
        // The stub delivers the consent answer by a post to the main looper, so the form appears
        // only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // The stub puts the privacy URL it was given into the message, so this checks the app's
        // policy address.
        assertTrue(shadowOf(form).getMessage().toString().contains("privacy-policy.html"));

        click(form, AlertDialog.BUTTON_POSITIVE);
        // Counts every dialog shown so far; an unchanged count after each later launch shows that
        // no form or other dialog opened.
        int shown = ShadowDialog.getShownDialogs().size();
        MuslimMainAzkarActivity personalized = Robolectric.buildActivity(MuslimMainAzkarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // The banner stub shows this text only when the request carries no npa flag of "1", so
        // this checks that personalized consent was honoured.
        assertEquals("إعلان", ((TextView) personalized.findViewById(R.id.adView)).getText().toString());

        // The status is stored directly, because the stub form offers only the personalized
        // button.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        MuslimMainAzkarActivity nonPersonalized = Robolectric.buildActivity(MuslimMainAzkarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // keptConsent shows that launching the menu left the stored status unchanged.
        assertEquals(ConsentStatus.NON_PERSONALIZED, keptConsent());
        assertEquals("إعلان غير مخصص", ((TextView) nonPersonalized.findViewById(R.id.adView)).getText().toString());
    }
}
