/*
 * Checks that IndexAndLogAction first updates the index with the page's name, url and description,
 * then ends a view action with the same name and url. It reads both steps from the Android log.
 */
package com.renbevo.plugins;

import static org.junit.Assert.assertEquals;

import com.renbevo.helpers.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppIndexingPluginTest {

	@Test
	public void indexAndLogActionIndexesThenEndsTheView() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// Clearing after setup drops lines logged during startup, so only this call's output is
		// compared.
		ShadowLog.clear();

		AppIndexingPlugin.instance().IndexAndLogAction("Level 3", "game://level/3", "Third level");

		List<String> service = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// The prefix keeps the lines tagged FirebaseAppIndex and FirebaseUserActions and drops
			// all other log output.
			if (item.tag.startsWith("Firebase")) {
				service.add(item.msg);
			}
		}
		assertEquals(List.of("update name:Level 3 url:game://level/3 description:Third level",
				"end name:Level 3 url:game://level/3"), service);
	}
}
