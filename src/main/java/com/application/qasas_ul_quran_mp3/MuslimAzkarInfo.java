/*
 * Shows an info screen with a banner ad, a rate-this-app button, a more-apps button, a sound
 * toggle and a back button, and decides whether leaving it first shows an interstitial ad. State
 * shared with other activities lives in the MuslimGlobalvAzkar application object: the exit
 * counter and the sound flag. The back key, onBackPressed and the left button all run the same
 * exit rule. Each counts one exit, up to 2. When the count is 2 and the interstitial is loaded,
 * the ad is shown, and the activity finishes and resets the count when the ad closes. Otherwise it
 * finishes at once.
 */
package com.application.qasas_ul_quran_mp3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MuslimAzkarInfo  extends Activity implements View.OnClickListener {

    ImageView info1Btn = null;
    ImageView info2Btn = null;
    ImageView info3Btn = null;
    /**
     * Time of the last accepted click in elapsedRealtime milliseconds, used by onClick to drop
     * repeat taps.
     */
    private long mLastClickTime = 0;
    ImageView BackMainMenu;
    private AudioManager audio;
    ImageView SoundBtn = null;
    /**
     * Local copy of the application-wide exit counter, written back on every change so the count
     * carries over to the next time this screen is opened.
     */
    private int exitCount;
    private InterstitialAd Interstitial;
    private AdView adView;
    MuslimGlobalvAzkar globalvAzkar;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audio =
                (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // This cast only works because MuslimGlobalvAzkar is the process's Application class.
        globalvAzkar = (MuslimGlobalvAzkar)getApplicationContext();

        // Must come before setContentView, which fixes the window features; requesting one
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.muslim_azkar_info);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                //empty
            }
        });
        adView = findViewById(R.id.adView);
        //load the banner using the request class
        adView.loadAd(globalvAzkar.newAdRequest());
        adView.setAdListener( new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {
                //retry loading when no ad was available
                adView.loadAd(globalvAzkar.newAdRequest());
            }
        });

        // Loaded up front so it is ready by the time the exit count reaches 2.
        Interstitial = new InterstitialAd(this);
        Interstitial.setAdUnitId(getResources().getString(R.string.admob_publisher_interstitial_id));
        Interstitial.loadAd(globalvAzkar.newAdRequest());
        Interstitial.setAdListener( new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {
                //retry loading when no ad was available
                Interstitial.loadAd(globalvAzkar.newAdRequest());
            }
        });





        info2Btn = findViewById(R.id.INFO2);
        info3Btn = findViewById(R.id.INFO3);
        info2Btn.setOnClickListener(this);
        info3Btn.setOnClickListener(this);


        SoundBtn = findViewById(R.id.RightButtonBg);
        SoundBtn.setOnClickListener(this);

        BackMainMenu = findViewById(R.id.LeftButtonBg);
        BackMainMenu.setOnClickListener(this);

        exitCount = globalvAzkar.getNum();
        showSoundState();
    }




    /**
     * Values of the sound flag other than 0 or 1 leave the button image unchanged.
     */
    public void showSoundState(){
        if (globalvAzkar.getNumS()== 0) {
            SoundBtn.setImageResource(R.drawable.rightbuttonsoundon);
        }

        if (globalvAzkar.getNumS()==1)
        {

            SoundBtn.setImageResource(R.drawable.rightbuttonsoundoff);
        }
    }
    //////////////  onRestart()    ///////////
    @Override
    public void onRestart(){
        super.onRestart();
        // Refreshes the icon in case another activity toggled sound while this one was stopped.
        showSoundState();

    }
    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }

    public void exitByBackKey() {
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // count exits; the interstitial is shown once two have been counted
            if (exitCount < 2) {
                exitCount++;
                globalvAzkar.setNum(exitCount);
            }
            // Example: the count is 1 from an earlier visit, and back raises it to 2. With the ad
            // loaded, it is shown. If the ad is not loaded, the screen finishes and the count
            // stays at 2, so the next exit with a loaded ad shows it at once.
            if (Interstitial.isLoaded() && exitCount == 2) {
                Interstitial.show();
                // Replaces the retry-on-failure listener from onCreate, so the activity now waits
                // for the ad to close before finishing.
                Interstitial.setAdListener( new AdListener(){
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        exitByBackKey();
                        // Reset after finishing so the next two exits are counted afresh.
                        exitCount = 0;
                        globalvAzkar.setNum(exitCount);
                    }
                });
            } else {
                exitByBackKey();
            }

        }

        // Back is not matched here, so after the exit handling above this method returns false for
        // it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;


            default:
                return false;
        }
    }

    /********
     * <p>
     * This implementation of onClick(View) can be reused.<br/>
     * By putting an event handler in a switch statement based on the ID of the
     * view that triggers this method, all your button OnClick events can be
     * handled here.
     *
     **********/

    @Override
    public void onClick(View view) {
        // Ignores clicks within one second of the last accepted one. The first click passes
        // because mLastClickTime starts at 0.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            case R.id.INFO2:
                final String appPackageName = this.getPackageName();
                try {
                    // Tries the store app's URI first. If no activity can handle it, the fallback
                    // opens the same page as a web URL.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }

                break;

            case R.id.INFO3:
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDev"));
                startActivity(intent2);
                break;


            case R.id.LeftButtonBg:
                // Same exit rule as onKeyDown and onBackPressed.
                if (exitCount < 2) {
                    exitCount++;
                    globalvAzkar.setNum(exitCount);
                }
                if (Interstitial.isLoaded() && exitCount == 2) {
                    Interstitial.show();
                    Interstitial.setAdListener( new AdListener(){
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            exitByBackKey();
                            exitCount = 0;
                            globalvAzkar.setNum(exitCount);
                        }
                    });
                    // Skips the immediate finish; finishing happens in onAdClosed.
                    break;
                }
                exitByBackKey();
                break;

                case R.id.RightButtonBg:
                    // Flips the flag between 0 and 1 and shows the matching icon, which
                    // showSoundState reads back later.
                    if (globalvAzkar.getNumS() == 0) {
                        SoundBtn.setImageResource(R.drawable.rightbuttonsoundoff);
                        globalvAzkar.setNumS(1);

                    } else if (globalvAzkar.getNumS() ==1) {
                        SoundBtn.setImageResource(R.drawable.rightbuttonsoundon);
                        globalvAzkar.setNumS(0);

                    }
                    break;


            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // super is not called, so whether the activity finishes depends only on the branches
        // below.
        if (exitCount < 2) {
            exitCount++;
            globalvAzkar.setNum(exitCount);
        }
        if (Interstitial.isLoaded() && exitCount == 2) {
            Interstitial.show();
            Interstitial.setAdListener( new AdListener(){
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    exitByBackKey();
                    exitCount = 0;
                    globalvAzkar.setNum(exitCount);
                }
            });
        } else {
            exitByBackKey();
        }
    }


}
