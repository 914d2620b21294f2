/*
 * Holds process-wide state that activities reach by casting getApplicationContext(), and builds ad
 * requests that respect the user's consent. The counters are plain fields, so they reset to their
 * initial values whenever the process is recreated.
 */
package com.application.qasas_ul_quran_mp3;

import android.app.Application;
import android.os.Bundle;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

public class MuslimGlobalvAzkar extends Application {
    private int Num = 0 ;// exits counted toward showing the interstitial
    private int NumS = 0 ;// sound state: 0 on, 1 off
    private int NumPla = 1 ;
    private int NumREP = 0 ;

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public int getNumPla() {
        return NumPla;
    }

    public void setNumPla(int numPla) {
        NumPla = numPla;
    }

    public int getNumS() {
        return NumS;
    }

    public void setNumS(int numS) {
        NumS = numS;
    }

    public int getNumREP() {
        return NumREP;
    }

    public void setNumREP(int numREP) {
        NumREP = numREP;
    }

    /** An ad request that asks for non-personalized ads unless personalized ones were consented to. */
    public AdRequest newAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        // Any status other than PERSONALIZED, including an unknown one, gets the npa=1 extra,
        // which asks the ad network for non-personalized ads.
        if (ConsentInformation.getInstance(this).getConsentStatus() != ConsentStatus.PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }
}
