// Stand-in for the Google Mobile Ads SDK (not served by any registry reached here).
package com.google.android.gms.ads;

/**
 * Only two callbacks exist here; Google's AdListener also has onAdLoaded and onAdOpened.
 */
public class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
