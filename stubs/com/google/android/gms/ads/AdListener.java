package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK: the ad events the launcher listens to. */
public class AdListener {
	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
