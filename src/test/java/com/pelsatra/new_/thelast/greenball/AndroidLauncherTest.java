/*
 * Robolectric tests that bring AndroidLauncher through its whole start-up lifecycle before each
 * test. They then drive it with numeric message codes and back presses. Each test checks the
 * outcome in the view tree, the window flags, the intents it started and the lines the ad classes
 * log. Every code sent is followed by idling the main looper, so work the launcher posts to the UI
 * thread has run before any assertion. Started intents are consumed one at a time from
 * Robolectric's queue, so each check sees only what its own code caused.
 */
package com.pelsatra.new_.thelast.greenball;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import com.google.android.gms.ads.AdView;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
	private ActivityController<AndroidLauncher> controller;
	private AndroidLauncher game;
	private RelativeLayout layout;

	@Before
	public void startGame() {
		// setup() runs create, start, post-create, resume and visible, so the banner has already
		// been resumed when a test begins; the lifecycle test relies on that resume line.
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		game = controller.get();
		// The launcher's root layout is the first child of the content frame; the tests expect the
		// game view at index 0 and the banner at index 1.
		layout = (RelativeLayout) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void gameScreenHoldsTheGameViewWithTheHiddenBannerOverItAtTheTop() {
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
		AdView banner = (AdView) layout.getChildAt(1);
		assertEquals(View.GONE, banner.getVisibility());
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		int flags = game.getWindow().getAttributes().flags;
		assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Test
	public void bannerCodesShowOrHideTheBannerAndOtherCodesAreIgnored() {
		// Each pair is a code and the banner visibility expected right after it, so order matters:
		// 114 shows the banner, 130 leaves it shown, then 111, 117 and 124 each flip it again.
		int[][] steps = { { 114, View.VISIBLE }, { 130, View.VISIBLE }, { 111, View.GONE }, { 117, View.VISIBLE },
				{ 124, View.GONE } };
		for (int[] step : steps) {
			send(step[0]);
			assertEquals("code " + step[0], step[1], layout.getChildAt(1).getVisibility());
		}
		assertEquals(4, ShadowLog.getLogsForTag("MrTocAndroid").size());
	}

	@Test
	public void interstitialShowsWhenLoadedAndClosingItLoadsTheNext() {
		// Drops the lines logged during setup, so the list checked below holds only what codes 125
		// and 128 cause.
		ShadowLog.clear();
		send(125);
		send(128);
		// Showing an interstitial closes it inside show(), and the close callback is what brings
		// the reload line straight after the show line.
		assertEquals(List.of("interstitial shown and closed", "interstitial loaded", "interstitial loaded"), adLogs());
	}

	@Test
	public void storeCodesOpenTheirPages() {
		String store = "https://play.google.com/store/apps/details?id=" + game.getPackageName();
		assertEquals("market://details?id=" + game.getPackageName(), opened(119));
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", opened(121));
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + store, opened(120));
		assertEquals(store, opened(122));
		shadowOf(game.getApplication()).checkActivities(true);
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)),
				new ResolveInfo());
		assertEquals("with no store app", store, opened(119));
	}

	@Test
	public void exitCodeFinishesTheGame() {
		send(123);
		assertTrue(game.isFinishing());
	}

	@Test
	public void backAsksBeforeQuitting() {
		AlertDialog dialog = back();
		assertEquals("Quit game?", shadowOf(dialog).getTitle());
		assertTrue(shadowOf(dialog).getMessage().toString().contains(game.getString(R.string.app_name)));
		// Positive must just dismiss the dialog and keep the game running; each back() below opens
		// a fresh dialog.
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing() || game.isFinishing());
		click(back(), AlertDialog.BUTTON_NEUTRAL);
		assertEquals("https://play.google.com/store/apps/details?id=" + game.getPackageName(),
				shadowOf(game).getNextStartedActivity().getDataString());
		click(back(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void lifecycleReachesTheBannerAndDestroyDisposesIt() {
		// Idling after destroy runs anything the lifecycle calls posted before the logs are read.
		controller.pause().stop().destroy();
		shadowOf(getMainLooper()).idle();
		List<String> ads = adLogs();
		// The slice starts at the resume caused by setup; the test expects two destroy lines, one
		// pause and nothing after them.
		assertEquals(List.of("banner resumed", "banner paused", "banner destroyed", "banner destroyed"),
				ads.subList(ads.indexOf("banner resumed"), ads.size()));
		// The first line under that tag must be the dispose message, so nothing else may log there
		// earlier in the test.
		assertEquals("admob destroyed", ShadowLog.getLogsForTag("AdsManager").get(0).msg);
	}

	/**
	 * Idling the main looper right after sendMessage lets callers assert on UI changes at once.
	 */
	private void send(int code) {
		game.sendMessage(code);
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Returns the data URI of the intent the code started and requires a VIEW action; if the code
	 * started nothing, getDataString throws a NullPointerException.
	 */
	private String opened(int code) {
		send(code);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	/**
	 * Returns the most recently shown AlertDialog, which is the quit prompt only if back actually
	 * opened one.
	 */
	private AlertDialog back() {
		game.onBackPressed();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Idles after the click so the dismissal, activity start or finish it triggers has happened
	 * before the caller checks.
	 */
	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Message texts only, in logging order, under the ad classes' tag.
	 */
	private static List<String> adLogs() {
		return ShadowLog.getLogsForTag("AdsStandIn").stream().map(item -> item.msg).collect(Collectors.toList());
	}
}
