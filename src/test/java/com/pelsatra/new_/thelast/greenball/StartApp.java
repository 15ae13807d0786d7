/*
 * Walks the app the way a launcher opens it, starting from the package's launch intent. Each
 * target activity is built through setup and given 2800 ms of main-looper time. It is then printed
 * as an indented view tree with shown or hidden flags, followed by the ad log lines. The intent
 * that screen started becomes the next screen, and the walk ends when none was started.
 */
package com.pelsatra.new_.thelast.greenball;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The start (README): opens the app as the phone's launcher does and prints each screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		while (intent != null) {
			// The class named in the intent is loaded by reflection; asSubclass throws
			// ClassCastException if it is not an Activity.
			Activity screen = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			// 2800 ms is the splash delay, enough for a timed screen to start the next one.
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2800));
			System.out.println("== " + intent.getComponent().getShortClassName());
			print(screen.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdsStandIn"))
				System.out.println("  ads: " + item.msg);
			// Clearing keeps each screen's ad lines from showing again under the next screen.
			ShadowLog.clear();
			intent = shadowOf(screen).getNextStartedActivity();
		}
	}

	/**
	 * Depth-first; each level adds two spaces, and INVISIBLE prints as hidden just like GONE.
	 */
	private static void print(View view, String indent) {
		System.out.println(indent + view.getClass().getSimpleName()
				+ (view.getVisibility() == View.VISIBLE ? " shown" : " hidden"));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
