/*
 * Checks that DeviceIdPlugin reads its values from the Robolectric device: the secure Android ID,
 * a version string, the API level, the default locale's country and emulator status. A second test
 * shows that one installed package flips the emulator result.
 */
package com.renbevo.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.renbevo.helpers.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdPluginTest {

	@Test
	public void deviceIdsComeFromTheDevice() {
		// The locale and ANDROID_ID are set before the activity is built, so they are in place
		// however early the plugin reads them.
		Locale.setDefault(Locale.CANADA);
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		Robolectric.buildActivity(MainActivity.class).setup();
		DeviceIdPlugin plugin = DeviceIdPlugin.instance();

		assertEquals("a1b2c3", plugin.getDeviceId());
		assertEquals("1.0.3", plugin.getVersionCode());
		assertNotNull(plugin.getMacAddress());
		// The API level comes back as a string, not an int.
		assertEquals("35", plugin.getAndroidVersion());
		assertEquals("CA", plugin.getCountry());
		// Expects false, so in this run no Build value may match an emulator marker and no checked
		// package may be installed.
		assertFalse(plugin.isEmulator());
	}

	@Test
	public void anInstalledEmulatorPackageMeansEmulator() {
		PackageInfo bluestacks = new PackageInfo();
		bluestacks.packageName = "com.bluestacks";
		// The test expects this package name to be among those the plugin's detector checks. It is
		// installed before the activity is built.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(bluestacks);
		Robolectric.buildActivity(MainActivity.class).setup();

		assertTrue(DeviceIdPlugin.instance().isEmulator());
	}
}
