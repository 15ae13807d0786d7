/*
 * Shows an interstitial ad before the game starts. onCreate starts an ad load and a 2.8-second
 * timer. When the timer ends, a loaded ad is shown, and closing it opens AndroidLauncher and
 * finishes this activity; with no ad ready, the launcher opens at once.
 */
package com.pelsatra.new_.thelast.greenball;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash extends Activity {
	private final String admobIdFull = "ca-app-pub-0000000000000000/1111111111";
	private InterstitialAd interstitialAd;
	private CountDownTimer timer;
	/**
	 * A new ad object is made on each call, and its listener is set before loading, so closing the
	 * ad always leads to the game. A failed load only leaves isLoaded false, which showFullAdmob
	 * treats like having no ad.
	 */
	private void loadFullAdmob() {
		 interstitialAd = new InterstitialAd(this);
		    interstitialAd.setAdUnitId(admobIdFull);
		 interstitialAd.setAdListener(new AdListener() {
		    @Override
		    public void onAdClosed() {
		    	super.onAdClosed();
		    	Intent i = new Intent(Splash.this,
		                AndroidLauncher.class);
		        startActivity(i);

		        // close this activity
		        finish();
		    }
		});
		    AdRequest adRequest = new AdRequest.Builder().build();
			 interstitialAd.loadAd(adRequest);
	}
	
	private void showFullAdmob() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();}
		else {
			 Intent i = new Intent(Splash.this,
		                AndroidLauncher.class);
		        startActivity(i);

		        // close this activity
		        finish();
	    }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		loadFullAdmob();
			// The ad has 2800 ms to load; the ticks every 1000 ms do nothing, and onFinish makes
			// the single show-or-launch choice.
			timer = new CountDownTimer(2800, 1000) {

		        public void onTick(long millisUntilFinished) {
		           
		        }

		        public void onFinish() {
		             showFullAdmob();
		        }
		     }.start();

	}

	@Override
	protected void onDestroy() {
		// A splash that is left or recreated must not start the game.
		timer.cancel();
		super.onDestroy();
	}

}
