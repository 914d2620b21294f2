/*
 * Shows the splash layout for 2000 ms, then starts MuslimMainAzkarActivity and finishes itself, so
 * pressing back from the main screen does not return here. The delay runs through a Handler
 * created on the UI thread, so the Runnable runs on that thread's looper. While the splash is up,
 * the volume keys adjust the music stream, and every other key is left unhandled.
 */
package com.application.qasas_ul_quran_mp3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;

public class MuslimAzkarSplashActivity extends Activity {
    private static int SPLASH_TIME_OUT = 2000;
    private AudioManager audio;
    MediaPlayer player;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.muslim_azkar_activity_splash);

        audio =
                (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(MuslimAzkarSplashActivity.this, MuslimMainAzkarActivity.class);
                startActivity(i);
                // Removes the splash from the back stack.
                finish();
            }
        }, SPLASH_TIME_OUT);


    }

//////////////// keyDown ///////////////////////////////////
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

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
}
