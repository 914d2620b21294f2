// Stand-in for the Google Mobile Ads SDK's banner (not served by any registry reached here): a
// view that shows a plain placeholder once an ad is requested, saying when the request asks for
// non-personalized ads ("npa" = "1" in AdMob's extras); destroying it clears the placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;

/**
 * This class extends TextView so tests can read its text; Google's AdView is a ViewGroup.
 */
public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Bundle extras = request.getNetworkExtrasBundle(AdMobAdapter.class);
        setText(extras != null && "1".equals(extras.getString("npa")) ? "إعلان غير مخصص" : "إعلان");
    }

    /** The placeholder always loads, so the listener is never told of a failure. */
    public void setAdListener(AdListener listener) {
    }

    public void destroy() {
        setText(null);
    }
}
