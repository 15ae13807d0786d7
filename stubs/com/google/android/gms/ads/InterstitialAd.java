package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Google Mobile Ads SDK's full-screen ad: a load makes it ready, showing it closes it at once. */
public class InterstitialAd {
	private static final String TAG = "AdsStandIn";
	private AdListener listener = new AdListener();
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		Log.i(TAG, "interstitial unit " + adUnitId);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Ready at once here; the real SDK loads asynchronously and reports through the listener.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
		Log.i(TAG, "interstitial loaded");
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i(TAG, "interstitial shown and closed");
		loaded = false;
		listener.onAdClosed();
	}
}
