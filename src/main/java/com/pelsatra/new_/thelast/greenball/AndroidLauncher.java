/*
 * Hosts the libGDX game in a full-screen activity, with a banner ad laid over the game view in a
 * RelativeLayout and an interstitial ad loaded in the background. The game talks back through
 * IHandler.sendMessage, which queues the integer code on the handler. handleMessage then shows or
 * hides the banner, opens store or share pages, finishes the activity, or shows or reloads the
 * interstitial. onCreate creates the banner and the interstitial, so codes that use them (125,
 * 128) expect it to have run. The lifecycle methods pause, resume and destroy the banner, and the
 * back key asks before quitting.
 */
package com.pelsatra.new_.thelast.greenball;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.creativadev.games.chickenworld.ChickenWorld;
import com.creativadev.games.chickenworld.IHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;

public class AndroidLauncher extends AndroidApplication implements IHandler {
	public static final int SHOW_BANNER_CENTER = 1;
	public static final int HIDE_BANNER = 2;
	public static final int SHOW_BANNER_BOTTOM = 3;
	public static final int SHOW_BANNER_TOP = 4;
	public static final int INIT_BANNER = 5;
	public static final int LOAD_REVMOB = 6;
	public static final int LOAD_ADMOB = 7;
	
	public static Tracker tracker;
	private ChickenWorld chickenWorld;
	private AdView mAdView;
	
	private final String admobId = "ca-app-pub-0000000000000000/0000000000";
	private final String admobIdFull = "ca-app-pub-0000000000000000/1111111111";
	
	private InterstitialAd interstitialAd;

	private RelativeLayout mainLayout;

	// Message codes are sent by the game through sendMessage
	private Handler handler = new Handler() {
		// Codes are checked one after another, and any code not listed here is ignored; several
		// codes share the same action, for example 111, 112, 113, 115 and 124 all hide the banner.
		public void handleMessage(Message msg) {
			if (msg.what == 111)
				hideBanner();
			else if (msg.what == 112)
				hideBanner();
			else if (msg.what == 113)
				hideBanner();
			else if (msg.what == 114)
				showBanner();
			else if (msg.what == 115)
				hideBanner();
			else if (msg.what == 117)
				showBanner();
			else if (msg.what == 118)
				showBanner();
			else if (msg.what == 116)
				dispose();
			else if (msg.what == 119)
				rateGame();
			else if (msg.what == 120)
				shareFacebook();
			else if (msg.what == 121)
				loadMoreGames();
			else if (msg.what == 122)
				buyGame();
			else if (msg.what == 123)
				exitAds();
			else if (msg.what == 124)
				hideBanner();
			else if (msg.what == 128)
				loadFullAdmob();
			else if (msg.what == 125) {
				// If no interstitial is ready, this request shows nothing and only starts a load,
				// so a later 125 can show it.
				if (interstitialAd.isLoaded())
				interstitialAd.show();
				else
					loadFullAdmob();
			}
		};

	};

	/**
	 * Opens the app's own store page over https, so a browser can handle it; rateGame falls back
	 * to this.
	 */
	private void buyGame() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
				"https://play.google.com/store/apps/details?id=" + getPackageName())));
	}

	private void exitAds() {
		// Ends the activity directly, without the quit dialog that the back key shows.
		finish();
	}

	private void hideBanner() {
		Gdx.app.log("MrTocAndroid", "removing banner");
		// Only the visibility changes; the loaded ad stays in the view, so showBanner can bring it
		// back without a new request.
		if (mAdView != null) {
			mAdView.setVisibility(View.GONE);
		}
	}
	
	private void loadFullAdmob() {
		 AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		// Each call replaces the listener. Closing an ad starts the next load, so the next 125
		// finds a fresh ad; a failed load is only passed to the superclass, so nothing retries
		// until a 125 or 128 arrives.
		interstitialAd.setAdListener(new AdListener() {
		    @Override
		    public void onAdClosed() {
		    	super.onAdClosed();
		    	loadFullAdmob();
		    }
		    @Override
		    public void onAdFailedToLoad(int errorCode) {
		    	super.onAdFailedToLoad(errorCode);
		    }
		});
	}

	private void loadMoreGames() {
		Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri
				.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));

		startActivity(goToMarket);
	}

	/**
	 * The market: URI needs a store app. With none, the same page opens on the web through buyGame.
	 */
	private void rateGame() {
		String url = "market://details?id=" + this.getApplicationContext().getPackageName();
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.setData(Uri.parse(url));
		try {
			startActivity(marketIntent);
		} catch (ActivityNotFoundException e) {
			buyGame();
		}
	}

	private void shareFacebook() {
		// The app's store page is given as the link that the share page offers.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
				"https://www.facebook.com/sharer/sharer.php?u=https://play.google.com/store/apps/details?id="
						+ getPackageName())));
	}

	private void showBanner() {
		Gdx.app.log("MrTocAndroid", "showing banner bottom");
		if (mAdView != null) {
			mAdView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Button roles differ from their labels: the positive button is "Cancel" and only dismisses,
	 * the negative button is "Quit" and finishes, and the neutral button "Rate" opens the https
	 * store page.
	 */
	private void showQuitDialog(Context c) {

		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		String dialogTitle = "Quit game?";
		String dialogMessage =

		"If you enjoy using "
				+ getResources().getString(R.string.app_name)
				+ ", please take a moment to rate it. Thanks for your support!";
		String cancelButtonTitle = "Cancel";
		String neutralButtonTitle = "Rate";
		String okButtonTitle = "Quit";
		builder.setTitle(dialogTitle);
		builder.setMessage(dialogMessage);

		builder.setPositiveButton(cancelButtonTitle,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.setNeutralButton(neutralButtonTitle,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						final String appPackageName = c.getPackageName();
						String url = "https://play.google.com/store/apps/details?id="
								+ appPackageName;
						Intent rate = new Intent(Intent.ACTION_VIEW,
								Uri.parse(url));
						c.startActivity(rate);

					}
				});

		builder.setNegativeButton(okButtonTitle,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The dialog is dismissed before the activity finishes, so its window is
						// not left attached to a finishing activity.
						finish();

					}
				});

		// Create the dialog
		AlertDialog alert = builder.create();
		// Display the dialog
		alert.show();
	}

	/**
	 * Runs for code 116. onDestroy queues that code and then destroys the banner itself, so its
	 * direct call runs first and this one runs later, from the queue.
	 */
	public void dispose() {
		

		if (mAdView != null) {
			mAdView.destroy();
			Gdx.app.log("AdsManager", "admob destroyed");
		}
	}

	public void onBackPressed() {
		// The back key never closes the game directly; leaving goes through the dialog's Quit
		// button.
		showQuitDialog(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature is requested before setContentView, further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		mainLayout = new RelativeLayout(this);
		
		// The game receives this activity as its IHandler, which is how its sendMessage calls
		// reach the handler.
		chickenWorld = new ChickenWorld(this);
		// initializeForView returns the game's view instead of installing it, so it can be placed
		// inside this layout.
		View gameView = initializeForView(chickenWorld);
		// ADMOB
		
		mAdView = new AdView(this);
	    mAdView.setAdUnitId(admobId);
	    mAdView.setAdSize(AdSize.BANNER);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    mAdView.setBackgroundColor(Color.TRANSPARENT);
	    // The banner loads now but stays hidden until a show code (114, 117 or 118) arrives.
	    mAdView.setVisibility(View.GONE);
		
		// The game view is added first, so the banner added after it draws on top, at the top
		// centre.
		mainLayout.addView(gameView);
		RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mainLayout.addView(mAdView, bannerParams);
		setContentView(mainLayout);
		interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId(admobIdFull);
	    // The first interstitial load starts here, so a later 125 can show it.
	    loadFullAdmob();
	}
	
	@Override
	protected void onDestroy() {
		// Only queues 116; the handler runs dispose after this method has returned.
		sendMessage(116);
		super.onDestroy();

		if (mAdView != null) {
			mAdView.destroy();
			
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (mAdView != null) {
			mAdView.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public void sendMessage(int message) {
		// Queues the code instead of acting on it, so calls from the game's render thread reach
		// the views only through the handler's thread.
		handler.sendEmptyMessage(message);
		
	}

	@Override
	public void trackScreen(String screenName) {
		
		
	}

	@Override
	public void sendEvent(String category) {
		
		
	}

}
