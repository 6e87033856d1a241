/*
 * Checks under Robolectric that starting MainActivity stores the default locale's language tag in
 * the app's shared preferences and gives each of the twelve fixed plugins the activity as its root
 * context. It also checks that plugins added through addPlugin get every forwarded callback once,
 * in the order they were added. ActivityHelper is a singleton that outlives each activity and each
 * test, so these checks run against state carried across launches.
 */
package com.renbevo.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renbevo.plugins.AdIdPlugin;
import com.renbevo.plugins.AppIndexingPlugin;
import com.renbevo.plugins.DeeplinkPlugin;
import com.renbevo.plugins.DeviceIdPlugin;
import com.renbevo.plugins.DeviceProperties;
import com.renbevo.plugins.InstalledAppsPlugin;
import com.renbevo.plugins.IntentPlugin;
import com.renbevo.plugins.LoadingDialogPlugin;
import com.renbevo.plugins.LocalNotificationsPlugin;
import com.renbevo.plugins.SharePlugin;
import com.renbevo.plugins.UnityPlugin;
import com.renbevo.plugins.billing.BillingPlugin;
import com.renbevo.plugins.gcm.RemoteNotificationPlugin;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ActivityHelperTest {

	/**
	 * Sets the JVM default locale before building the activity, since the stored tag is expected
	 * to follow the locale in force at startup. Returns the saved "i18n" string, or null when none
	 * was saved.
	 */
	private static String startWith(Locale locale) {
		Locale.setDefault(locale);
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The same singletons are checked after every launch, so assertSame shows the helper
		// rebinds each of them to the newest activity.
		for (UnityPlugin plugin : new UnityPlugin[] { BillingPlugin.instance(), LocalNotificationsPlugin.instance(),
				LoadingDialogPlugin.instance(), SharePlugin.instance(), IntentPlugin.instance(),
				InstalledAppsPlugin.instance(), AppIndexingPlugin.instance(), RemoteNotificationPlugin.instance(),
				DeviceProperties.instance(), AdIdPlugin.instance(), DeviceIdPlugin.instance(), DeeplinkPlugin.instance() }) {
			assertSame(activity, plugin.getRootContext());
		}
		// The preferences file is named after the package, and mode 0 is MODE_PRIVATE.
		return activity.getSharedPreferences(activity.getPackageName(), 0).getString("i18n", null);
	}

	@Test
	public void startStoresLocaleTagAndGivesEveryPluginItsActivity() {
		// Locale.US gives "en-US", while a language-only locale gives just "fr", as
		// Locale.toLanguageTag does.
		assertEquals("en-US", startWith(Locale.US));
		assertEquals("fr", startWith(new Locale("fr")));
		// The log is checked only by its opening text.
		assertTrue(ActivityHelper.instance().getGitHubLog().startsWith("4057abf3a1 Fri Dec 8"));
	}

	/** Records each callback it receives in a log shared with other recorders. */
	private static class Recorder extends UnityPlugin {
		private final String name;
		/**
		 * One list is shared by both recorders so their interleaving can be compared.
		 */
		private final List<String> log;

		Recorder(String name, List<String> log) {
			this.name = name;
			this.log = log;
		}

		private void record(String event) {
			log.add(name + " " + event);
		}

		/**
		 * The comparison is recorded rather than asserted, so a wrong order shows up as "create
		 * false" in the final list comparison.
		 */
		public void onCreate(Activity activity, UnityPlayer unityPlayer) {
			// The last fixed plugin has this activity already when an added one gets onCreate.
			record("create " + (DeeplinkPlugin.instance().getRootContext() == activity));
		}
		public void onClick(View view) { record("click " + view.getId()); }
		public void onStart() { record("start"); }
		public void onResume() { record("resume"); }
		public void onPause() { record("pause"); }
		public void onStop() { record("stop"); }
		public void onDestroy() { record("destroy"); }
		public void onNewIntent(Intent intent) { record("intent " + intent.getAction()); }
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// data.getAction() would throw on a null intent; every call in this test passes one.
			record("result " + requestCode + " " + resultCode + " " + data.getAction());
		}
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			// Only the first permission and grant result are recorded, so both arrays must be
			// non-empty.
			record("permissions " + requestCode + " " + permissions[0] + " " + grantResults[0]);
		}
	}

	@Test
	public void callbacksReachAddedPluginsOnceEachInRegistrationOrder() {
		List<String> log = new ArrayList<String>();
		// The helper lives on across tests; the recorders only ever add to this test's log.
		ActivityHelper.instance().addPlugin(new Recorder("a", log));
		ActivityHelper.instance().addPlugin(new Recorder("b", log));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		View view = new View(activity);
		view.setId(5);

		// The click goes to the helper directly, because MainActivity forwards no clicks.
		ActivityHelper.instance().onClick(view);
		// controller.newIntent delivers through the activity's onNewIntent. The result and
		// permission callbacks below are called on the activity directly.
		controller.newIntent(new Intent("deeplink"));
		activity.onActivityResult(7, Activity.RESULT_OK, new Intent("picked"));
		activity.onRequestPermissionsResult(3, new String[] { "android.permission.CAMERA" }, new int[] { 0 });
		// Teardown produces the last three expected events, in this order.
		controller.pause().stop().destroy();

		List<String> expected = new ArrayList<String>();
		// RESULT_OK is -1, which is why the expected line reads "result 7 -1 picked".
		for (String event : new String[] { "create true", "start", "resume", "click 5", "intent deeplink", "result 7 -1 picked",
				"permissions 3 android.permission.CAMERA 0", "pause", "stop", "destroy" }) {
			expected.add("a " + event);
			expected.add("b " + event);
		}
		// Comparing the whole list makes any missing, extra or repeated callback fail, as does "b"
		// ever coming before "a".
		assertEquals(expected, log);
	}
}
