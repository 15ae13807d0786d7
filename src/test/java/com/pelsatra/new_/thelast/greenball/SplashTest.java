/*
 * Robolectric tests of the launch path. The package's launch intent must name Splash, and Splash
 * must start AndroidLauncher exactly 2800 ms after creation and then finish. Splashes that are
 * left or recreated must not add extra starts.
 */
package com.pelsatra.new_.thelast.greenball;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	@Test
	public void launcherOpensSplashWhichStartsTheGameAfterItsTimer() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Splash.class.getName(), launch.getComponent().getClassName());

		Splash splash = Robolectric.buildActivity(Splash.class, launch).create().get();
		// At 2799 ms nothing has started; one more millisecond reaches 2800 and the start fires.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2799));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(AndroidLauncher.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void theTimerEndsWithItsSplash() {
		ActivityController<Splash> left = Robolectric.buildActivity(Splash.class).setup();
		left.get().onBackPressed();
		left.pause().stop().destroy();
		// Three splashes exist here: one left by back and destroyed, one replaced by recreate, and
		// its new copy; only the last timer may start the game.
		ActivityController<Splash> rotated = Robolectric.buildActivity(Splash.class).setup().recreate();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2800));
		assertNotNull(shadowOf(rotated.get()).getNextStartedActivity());
		// Started intents are queued application-wide and popped one by one, so a second one here
		// means an earlier splash's timer fired too.
		assertNull("one game start", shadowOf(rotated.get()).getNextStartedActivity());
	}
}
