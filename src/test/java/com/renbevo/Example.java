/*
 * Runs as a Robolectric test that prints, rather than asserts, what the helper and plugins produce
 * once the launcher activity is built. It prints the stored locale tag, the first line of the
 * helper's git log, the device identifiers, the activity started by each SharePlugin call, and the
 * app-indexing log lines.
 */
package com.renbevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.renbevo.helpers.ActivityHelper;
import com.renbevo.helpers.MainActivity;
import com.renbevo.plugins.AppIndexingPlugin;
import com.renbevo.plugins.DeviceIdPlugin;
import com.renbevo.plugins.SharePlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The example: Android starts the launcher activity, then the game's scripts call the plugins.
 * Run it with: mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	private static void printStarted(Activity activity) {
		// getNextStartedActivity removes the intent from the shadow's queue, so each printStarted
		// call must follow exactly one share call to pair each print with its action.
		Intent started = shadowOf(activity).getNextStartedActivity();
		// A chooser carries the real send intent under EXTRA_INTENT. The SMS intent is started
		// without a chooser, so inner is null and only the outer intent is printed.
		Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
		System.out.println("started: " + started + " " + started.getExtras()
				+ (inner == null ? "" : "\n  wrapping " + inner + " " + inner.getExtras()));
	}

	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("i18n: " + activity.getSharedPreferences(activity.getPackageName(), 0).getString("i18n", null));
		// Only the first line of the log is printed.
		System.out.println("git log: " + ActivityHelper.instance().getGitHubLog().split("\n")[0]);

		DeviceIdPlugin ids = DeviceIdPlugin.instance();
		System.out.println("device id: " + ids.getDeviceId() + ", version: " + ids.getVersionCode() + ", mac: "
				+ ids.getMacAddress() + ", API: " + ids.getAndroidVersion() + ", country: " + ids.getCountry()
				+ ", emulator: " + ids.isEmulator());

		SharePlugin share = SharePlugin.instance();
		share.sendEmail("My score", "I made 120 points", "Sent from the game", null);
		printStarted(activity);
		share.sendSMS("My score", "I made 120 points");
		printStarted(activity);
		share.shareContent("My score", "I made 120 points", "Score", "Hello,", null);
		printStarted(activity);

		// The app-indexing stand-in writes what it indexed and ended to the Android log.
		ShadowLog.stream = System.out;
		// The log output is expected to show an update for this page followed by an end for the
		// same name and url.
		AppIndexingPlugin.instance().IndexAndLogAction("Level 3", "game://level/3", "Third level");
	}
}
