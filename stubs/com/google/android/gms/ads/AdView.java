// Stand-in for the Google Mobile Ads SDK's banner (not served by any registry reached here): a
// view that shows a plain placeholder once an ad is requested.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setText("إعلان");
    }

    /** The placeholder always loads, so the listener is never told of a failure. */
    public void setAdListener(AdListener listener) {
    }
}
