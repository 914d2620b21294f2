// Stand-in for Google's Consent SDK (not served by any registry reached here): the form is a plain
// dialog with the privacy policy's address and a button for each offered option; a choice is kept
// through ConsentInformation.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;

public class ConsentForm {
    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    public void load() {
        // Reports the form as loaded at once in the caller's thread; Google's SDK loads the form
        // into a WebView and reports later.
        builder.listener.onConsentFormLoaded();
    }

    public void show() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.context)
                .setMessage(String.valueOf(builder.privacyUrl))
                .setCancelable(false);
        // Only the personalized choice gets a button here; Google's form can also offer
        // non-personalized ads or an ad-free option.
        if (builder.personalizedAdsOption) {
            dialog.setPositiveButton("إعلانات مخصصة", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    ConsentInformation.getInstance(builder.context).setConsentStatus(ConsentStatus.PERSONALIZED);
                    builder.listener.onConsentFormClosed(ConsentStatus.PERSONALIZED, false);
                }
            });
        }
        dialog.show();
        builder.listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalizedAdsOption;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalizedAdsOption = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
