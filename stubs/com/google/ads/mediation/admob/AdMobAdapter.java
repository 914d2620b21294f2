// Stand-in for the Google Mobile Ads SDK (not served by any registry reached here): the class that
// an ad request's extras for AdMob itself are keyed by.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
