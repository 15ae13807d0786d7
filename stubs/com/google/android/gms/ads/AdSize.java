package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK: an ad's size in dp. */
public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	/**
	 * Public in the real SDK.
	 */
	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
