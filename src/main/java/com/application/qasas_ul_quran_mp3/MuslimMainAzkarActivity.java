/*
 * Main menu screen that lists azkar categories and opens a detail screen for the chosen one.
 * onCreate first asks the consent SDK for the user's ad consent status, then builds the layout,
 * starts the banner and interstitial ads, and wires every image button to this activity's onClick.
 * onClick turns each button id into a ResourcePool value, which it passes as the "type" extra to
 * MuslimAzkarActivity; other buttons open the info screen or flip a sound flag kept in the
 * application object. Back navigation shows a loaded interstitial first and opens the exit dialog
 * once it closes; without a loaded ad, the dialog opens right away.
 */
package com.application.qasas_ul_quran_mp3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Handles all button clicks itself, so every button id needs a case in onClick; any other id falls
 * to the default branch and does nothing.
 */
public class MuslimMainAzkarActivity extends Activity implements
		View.OnClickListener {

	private static final String TAG = "MainArabicActivity";

	/**
	 * Button fields start null and are filled by findViewById in onCreate, so they can only be
	 * used after that has run.
	 */
	ImageView AzkarSabahBtn = null;
	ImageView AzkarMassaBtn = null;

	ImageView Azkar1Btn = null;
	ImageView Azkar2Btn = null;
	ImageView Azkar3Btn = null;
	ImageView Azkar4Btn = null;
	ImageView Azkar5Btn = null;
	ImageView Azkar6Btn = null;
	ImageView Azkar7Btn = null;
	ImageView Azkar8Btn = null;
	ImageView Azkar9Btn = null;
	ImageView Azkar10Btn = null;
	ImageView Azkar11Btn = null;
	ImageView Azkar12Btn = null;
	ImageView Azkar13Btn = null;
	ImageView Azkar14Btn = null;
	ImageView Azkar15Btn = null;
	ImageView Azkar16Btn = null;
	ImageView Azkar17Btn = null;

	ImageView SoundBtn = null;
	ImageView MenuBtn = null;

  /**
   * Application object cast in onCreate; it supplies every ad request and holds the sound flag
   * that this screen reads and writes.
   */
  MuslimGlobalvAzkar globalvAzkar ;

	private AudioManager audio;

  /**
   * Set only in the UNKNOWN consent branch and stays null otherwise, which is why showform checks
   * it.
   */
  ConsentForm form;

	private long mLastClickTime = 0L;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ConsentInformation consentInformation = ConsentInformation.getInstance(this);
		String[] publisherIds = {"pub-0000000000000000"};
		// The update runs asynchronously, and the rest of onCreate continues without waiting for
		// it, so ads may be requested before the consent status is known.
		consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
			@Override
			public void onConsentInfoUpdated(ConsentStatus consentStatus) {
				// User's consent status successfully updated.
				Log.d(TAG, "onConsentInfoUpdated");
				// UNKNOWN needs a decision: inside the EEA or when the location is unknown, the
				// consent form is loaded and shown; elsewhere, PERSONALIZED is stored. Known
				// statuses are written back unchanged.
				switch (consentStatus) {
					case UNKNOWN:
						Log.d(TAG, "UNKNOWN");


						if (ConsentInformation.getInstance(MuslimMainAzkarActivity.this).isRequestLocationInEeaOrUnknown()) {
							URL privacyUrl = null;
							try {
								// If the URL fails to parse, the exception is only printed and
								// privacyUrl is still null when it is passed to the builder.
								privacyUrl = new URL("http://privacy.example/privacy/privacy-policy.html");
							} catch (MalformedURLException e) {
								e.printStackTrace();
							}
							form = new ConsentForm.Builder(MuslimMainAzkarActivity.this, privacyUrl)
									.withListener(new ConsentFormListener() {
										@Override
										public void onConsentFormLoaded() {
											// Consent form loaded successfully.
											Log.d(TAG, "onConsentFormLoaded");
											// Showing waits for this callback because load() is
											// asynchronous; the form is displayed only once
											// loading has finished.
											showform();
										}

										@Override
										public void onConsentFormOpened() {
											// Consent form was displayed.

											Log.d(TAG, "onConsentFormOpened");
										}

										@Override
										public void onConsentFormClosed(
												ConsentStatus consentStatus, Boolean userPrefersAdFree) {
											// Consent form was closed.

											Log.d(TAG, "onConsentFormClosed");
										}

										@Override
										public void onConsentFormError(String errorDescription) {
											// Consent form error.
											Log.d(TAG, "onConsentFormError");
											Log.d(TAG, errorDescription);

										}
									})
									.withPersonalizedAdsOption()
									.build();
							// Starts the asynchronous load; onConsentFormLoaded then calls
							// showform.
							form.load();
						}else {
							Log.d(TAG, "PERSONALIZED else");
							ConsentInformation.getInstance(MuslimMainAzkarActivity.this).
									setConsentStatus(ConsentStatus.PERSONALIZED);

						}

						break;
					case NON_PERSONALIZED:
						Log.d(TAG, "NON_PERSONALIZED");
						ConsentInformation.getInstance(MuslimMainAzkarActivity.this).
								setConsentStatus(ConsentStatus.NON_PERSONALIZED);




						break;
					case PERSONALIZED:
						Log.d(TAG, "PERSONALIZED");
						ConsentInformation.getInstance(MuslimMainAzkarActivity.this)
								.setConsentStatus(ConsentStatus.PERSONALIZED);
						break;
				}
			}

			@Override
			public void onFailedToUpdateConsentInfo(String errorDescription) {
				// User's consent status failed to update.
				Log.d(TAG, "onFailedToUpdateConsentInfo");
				Log.d(TAG, errorDescription);
			}
		});

		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    // The cast requires the manifest's application class to be MuslimGlobalvAzkar; any other
    // Application type makes it throw ClassCastException.
    globalvAzkar=(MuslimGlobalvAzkar)getApplicationContext();

		// Must come before setContentView, because Android throws if a window feature is requested
		// after the content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.muslim_azkar_activity_main);

       // The initialization result is ignored; the ads below are loaded without waiting for it.
       MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


		// adView is a field declared further down and destroyed in onDestroy.
		adView = findViewById(R.id.adView);
		adView.loadAd(globalvAzkar.newAdRequest());

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int i) {
				// Retries at once with a fresh request on every failure, with no limit or delay
				// between attempts.
				adView.loadAd(globalvAzkar.newAdRequest());
			}


		});


		// The interstitial is loaded now so it can be ready by the time the user presses back.
		Interstitial=new InterstitialAd(this);
		Interstitial.setAdUnitId(getResources().getString(R.string.admob_publisher_interstitial_id));
		Interstitial.loadAd(globalvAzkar.newAdRequest());
		Interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Same immediate retry as the banner; this listener stays in place only until the
				// ad is shown by a back press.
				Interstitial.loadAd(globalvAzkar.newAdRequest());

			}


		});

		AzkarSabahBtn = findViewById(R.id.button_saba);
		AzkarMassaBtn = findViewById(R.id.button_mass);

		Azkar1Btn = findViewById(R.id.button_az1);
		Azkar2Btn = findViewById(R.id.button_az2);
		Azkar3Btn = findViewById(R.id.button_az3);
		Azkar4Btn = findViewById(R.id.button_az4);
		Azkar5Btn = findViewById(R.id.button_az5);
		Azkar6Btn = findViewById(R.id.button_az6);

		Azkar7Btn = findViewById(R.id.button_az7);
		Azkar8Btn =
         findViewById(R.id.button_az8);
		Azkar9Btn = findViewById(R.id.button_az9);
		Azkar10Btn = findViewById(R.id.button_az10);

		Azkar11Btn = findViewById(R.id.button_az11);
		Azkar12Btn = findViewById(R.id.button_az12);

		Azkar13Btn = findViewById(R.id.button_az13);
		Azkar14Btn =
         findViewById(R.id.button_az14);
		Azkar15Btn = findViewById(R.id.button_az15);
		Azkar16Btn = findViewById(R.id.button_az16);

		Azkar17Btn = findViewById(R.id.button_az17);

		AzkarSabahBtn.setOnClickListener(this);
		AzkarMassaBtn.setOnClickListener(this);

		Azkar1Btn.setOnClickListener(this);
		Azkar2Btn.setOnClickListener(this);
		Azkar3Btn.setOnClickListener(this);
		Azkar4Btn.setOnClickListener(this);
		Azkar5Btn.setOnClickListener(this);
		Azkar6Btn.setOnClickListener(this);

		Azkar7Btn.setOnClickListener(this);
		Azkar8Btn.setOnClickListener(this);
		Azkar9Btn.setOnClickListener(this);
		Azkar10Btn.setOnClickListener(this);

		Azkar11Btn.setOnClickListener(this);
		Azkar12Btn.setOnClickListener(this);

		Azkar13Btn.setOnClickListener(this);
		Azkar14Btn.setOnClickListener(this);
		Azkar15Btn.setOnClickListener(this);
		Azkar16Btn.setOnClickListener(this);

		Azkar17Btn.setOnClickListener(this);

		MenuBtn = findViewById(R.id.LeftButtonBg);
		MenuBtn.setOnClickListener(this);

		SoundBtn = findViewById(R.id.RightButtonBg);
		SoundBtn.setOnClickListener(this);
    // Must run after SoundBtn is assigned just above, since it sets that view's image.
    showSoundState();
	}
  // Shows the sound button icon matching the stored sound state
  public void showSoundState(){
    // A flag of 0 means sound on and 1 means sound off; any other value leaves the current icon
    // unchanged.
    if(globalvAzkar.getNumS()==0){SoundBtn.setImageResource(R.drawable.rightbuttonsoundon);}
    if(globalvAzkar.getNumS()==1){SoundBtn.setImageResource(R.drawable.rightbuttonsoundoff);}
  }
  @Override
  public void onRestart(){
    super.onRestart();
    // onCreate does not run again when the activity returns from the stopped state, so the flag is
    // re-read here to keep the icon matching it.
    showSoundState();
  }

  private AdView adView;

  @Override
  protected void onDestroy() {
    // Releases the banner before the activity itself is torn down.
    adView.destroy();
    super.onDestroy();
  }

  private void showform(){
		// Does nothing if the form was never built, for example when consent was already known.
		if (form != null){
			Log.d(TAG, "show ok");
			form.show();

		}
  }
	/**
	 * Shows the exit dialog: the positive button finishes the activity, and the negative button
	 * opens this app's store page.
	 */
	public void exitByBackKey() {
		AlertDialog alertbox = new AlertDialog.Builder(
				MuslimMainAzkarActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
				// set message, title, and icon
				.setTitle(getString(R.string.app_name))
				.setIcon(R.drawable.ic_launcher)
				.setMessage("يرجى إضافة تعليقك للتطبيق")
				.setPositiveButton("خروج",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								finish();

							} // end of onClick
						})

				.setNegativeButton("أضف تعليقك",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String appName = getPackageName();
								try{
								    // Tries the market scheme first; if no activity handles it,
								    // the ActivityNotFoundException branch opens the web store
								    // page for the same package name.
								    startActivity(new Intent(Intent.ACTION_VIEW, 

	        						Uri.parse("market://details?id="+appName)));

								}
								catch(ActivityNotFoundException anfe)
								{
									startActivity(new Intent(Intent.ACTION_VIEW, 

	        						Uri.parse("http://play.google.com/store/apps/details?id="+appName)));

								}

							}// end of onClick

						})// end of negative btn
				.show();

	}

	private InterstitialAd Interstitial;

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // If the interstitial has not finished loading, the dialog opens at once without an ad.
        if (Interstitial.isLoaded()) {
          Interstitial.show();
          // Replaces the retry-on-failure listener, so closing the ad opens the exit dialog and
          // failed loads are no longer retried.
          Interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
              super.onAdClosed();
              MuslimMainAzkarActivity.this.exitByBackKey();
            }
          });
        } else {
          exitByBackKey();
        }
        // After the break, the method reaches the final return false, so the back event is
        // reported as not handled.
        break;
      case KeyEvent.KEYCODE_VOLUME_UP:
        // Volume keys adjust the music stream and show the system volume UI; returning true
        // consumes the event so the default handling does not also run.
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
          AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        return true;
      case KeyEvent.KEYCODE_VOLUME_DOWN:
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
          AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        return true;
      default:
        // Any other key returns false and keeps its default behavior.
        return false;
    }

    return false;
  }

  @Override
	public void onClick(View v) {

        Intent myIntent;

		// The mapping from button to ResourcePool value does not follow button numbers: for
		// example, button_az1 sends ADKARMO2 and button_az10 sends ADKARMO16, so check each case
		// before renumbering buttons or values.
		switch (v.getId()) {

		case R.id.button_az1:
	          // Each branch builds a new intent to MuslimAzkarActivity with one "type" extra; that
	          // extra is the only thing that differs between the detail screens.
	          myIntent = new Intent(MuslimMainAzkarActivity.this, MuslimAzkarActivity.class);
            myIntent.putExtra("type", ResourcePool.ADKARMO2);
            MuslimMainAzkarActivity.this.startActivity(myIntent);
			break;

		case R.id.button_az10:
      myIntent = new Intent(MuslimMainAzkarActivity.this, MuslimAzkarActivity.class);
      myIntent.putExtra("type", ResourcePool.ADKARMO16);
      MuslimMainAzkarActivity.this.startActivity(myIntent);
			break;
		case R.id.button_az11:
      myIntent = new Intent(MuslimMainAzkarActivity.this, MuslimAzkarActivity.class);
      myIntent.putExtra("type", ResourcePool.ADKARMO3);
      MuslimMainAzkarActivity.this.startActivity(myIntent);
			break;
		case R.id.button_az12:
      myIntent = new Intent(MuslimMainAzkarActivity.this, MuslimAzkarActivity.class);
      myIntent.putExtra("type", ResourcePool.ADKARMO14);
      MuslimMainAzkarActivity.this.startActivity(myIntent);
			break;
		case R.id.button_az13:
      myIntent = new Intent(MuslimMainAzkarActivity.this, MuslimAzkarActivity.class);
      myIntent.putExtra("type", ResourcePool.ADKARMO13);
      MuslimMainAzkarActivity.this.startActivity(myIntent);
			break;
			case R.id.button_az14:
      myIntent = new Intent(MuslimMainAzkarActivity.this, MuslimAzkarActivity.class);
      myIntent.putExtra("type", ResourcePool.ADKARMO1);
      MuslimMainAzkarActivity.this.startActivity(myIntent);
			break;
		case R.id.button_az15:
      myIntent = new Intent(MuslimMainAzkarActivity.this, MuslimAzkarActivity.class);
      myIntent.putExtra("type", ResourcePool.ADKARMO11);
      MuslimMainAzkarActivity.this.startActivity(myIntent);
			break;
			case R.id.button_az16:
      myIntent = new Intent(MuslimMainAzkarActivity.this, MuslimAzkarActivity.class);
      myIntent.putExtra("type", ResourcePool.ADKARMO12);
      MuslimMainAzkarActivity.this.startActivity(myIntent);
			break;
		case R.id.button_az17:
      myIntent = new Intent(MuslimMainAzkarActivity.this, MuslimAzkarActivity.class);
      myIntent.putExtra("type", ResourcePool.ADKARMO15);
      MuslimMainAzkarActivity.this.startActivity(myIntent);
			break;
		case R.id.button_az2:
      myIntent = new Intent(MuslimMainAzkarActivity.this, MuslimAzkarActivity.class);
      myIntent.putExtra("type", ResourcePool.ADKARMO5);
      MuslimMainAzkarActivity.this.startActivity(myIntent);
			break;
		case R.id.button_az3:
      myIntent = new Intent(MuslimMainAzkarActivity.this, MuslimAzkarActivity.class);
      myIntent.putExtra("type", ResourcePool.ADKARMO4);
      MuslimMainAzkarActivity.this.startActivity(myIntent);
			break;
		case R.id.button_az4:
      myIntent = new Intent(MuslimMainAzkarActivity.this, MuslimAzkarActivity.class);
      myIntent.putExtra("type", ResourcePool.ADKARMO6);
      MuslimMainAzkarActivity.this.startActivity(myIntent);
			break;
			
		case R.id.button_az5:
      myIntent = new Intent(MuslimMainAzkarActivity.this, MuslimAzkarActivity.class);
      myIntent.putExtra("type", ResourcePool.ADKARMO7);
      MuslimMainAzkarActivity.this.startActivity(myIntent);
			break;
		case R.id.button_az6:
      myIntent = new Intent(MuslimMainAzkarActivity.this, MuslimAzkarActivity.class);
      myIntent.putExtra("type", ResourcePool.ADKARMO8);
      MuslimMainAzkarActivity.this.startActivity(myIntent);
			break;
		case R.id.button_az7:
      myIntent = new Intent(MuslimMainAzkarActivity.this, MuslimAzkarActivity.class);
      myIntent.putExtra("type", ResourcePool.ADKAR3);
      MuslimMainAzkarActivity.this.startActivity(myIntent);
			break;
		case R.id.button_az8:
      myIntent = new Intent(MuslimMainAzkarActivity.this, MuslimAzkarActivity.class);
      myIntent.putExtra("type", ResourcePool.ADKARMO9);
      MuslimMainAzkarActivity.this.startActivity(myIntent);
			break;
		case R.id.button_az9:
      myIntent = new Intent(MuslimMainAzkarActivity.this, MuslimAzkarActivity.class);
      myIntent.putExtra("type", ResourcePool.ADKARMO10);
      MuslimMainAzkarActivity.this.startActivity(myIntent);
			break;
			
		// The two top buttons send ADKAR1 and ADKAR2, while ADKAR3 is sent by button_az7.
		case R.id.button_saba:
      myIntent = new Intent(MuslimMainAzkarActivity.this, MuslimAzkarActivity.class);
      myIntent.putExtra("type", ResourcePool.ADKAR1);
      MuslimMainAzkarActivity.this.startActivity(myIntent);
			break;
		case R.id.button_mass:
      myIntent = new Intent(MuslimMainAzkarActivity.this, MuslimAzkarActivity.class);
      myIntent.putExtra("type", ResourcePool.ADKAR2);
      MuslimMainAzkarActivity.this.startActivity(myIntent);
			break;

			case R.id.LeftButtonBg:
        // The menu button opens MuslimAzkarInfo with no extras.
        Intent i = new Intent(MuslimMainAzkarActivity.this , MuslimAzkarInfo.class);
				startActivity(i);
				break;


			case R.id.RightButtonBg:
        // Toggles the flag between 0 and 1 and sets the icon the same way showSoundState would:
        // with flag 0 the icon becomes sound-off and the flag becomes 1, and the reverse for 1.
        // Any other value is left unchanged.
        if (globalvAzkar.getNumS()==0) {
				    SoundBtn.setImageResource(R.drawable.rightbuttonsoundoff);
       			globalvAzkar.setNumS(1);}
          else if (globalvAzkar.getNumS()==1) {
             SoundBtn.setImageResource(R.drawable.rightbuttonsoundon);
             globalvAzkar.setNumS(0);}
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
			// Same flow as the back key in onKeyDown. super.onBackPressed is never called, so the
			// activity only finishes through the dialog's positive button.
			if (Interstitial.isLoaded()) {
				Interstitial.show();
				Interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						super.onAdClosed();
						MuslimMainAzkarActivity.this.exitByBackKey();
					}
				});


			} else {
				exitByBackKey();
			}
	}
}
