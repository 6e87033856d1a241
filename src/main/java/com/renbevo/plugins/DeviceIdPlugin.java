/*
 * Collects device identifiers once when the plugin is created and serves them later through plain
 * getters. onCreate reads the Android ID, the app's version name and the Wi-Fi MAC address. It
 * then starts emulator detection, and its listener stores the outcome. The getters return those
 * cached values, except for the SDK level and country, which are read on each call.
 */
package com.renbevo.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.framgia.android.emulator.EmulatorDetector;
import com.unity3d.player.UnityPlayer;

import java.util.Locale;

public class DeviceIdPlugin extends UnityPlugin {

	private static DeviceIdPlugin instance;

	private Context context;

	private String uuid;
	/**
	 * Empty defaults keep these getters non-null before onCreate runs; uuid has no default.
	 */
	private String macAddress = "";
	private String versionName = "";
	private String google_ad_id = "";
	/**
	 * Remains false until the detector's listener reports a result, and also when onCreate returns
	 * early for lack of a root context.
	 */
	private boolean _isEmulator = false;

	private DeviceIdPlugin()
	{
		TAG = "DeviceIdPlugin";
	}

	public static DeviceIdPlugin instance() {
		if(instance == null) {
			instance = new DeviceIdPlugin();
		}
		return instance;
	}

	public void onCreate(Activity activity, UnityPlayer unityPlayer) {
		super.onCreate(activity, unityPlayer);

		uuid = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

		try {
			PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			versionName = pInfo.versionName;
		}
		catch(Exception ex) {
			// Any lookup failure falls back to "1.0"; getVersionCode returns this, not the
			// numeric version code.
			versionName = "1.0";
		}

		WifiManager wifiMan = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInf = wifiMan.getConnectionInfo();

		// A null MAC is stored as an empty string, so after onCreate getMacAddress returns a
		// string rather than null.
		macAddress = wifiInf.getMacAddress();

		if (macAddress == null) {
			macAddress = "";
		}

		context = getRootContext(); 
		
		// Without a root context the method stops here: the identifiers above are already set, but
		// emulator detection never starts and isEmulator stays false.
		if (context == null) {
			return;
		}

		// Adds these package names to the detector's checks; the result arrives through the
		// listener below rather than as a return value.
		EmulatorDetector.with( context)
		.addPackageName("com.google.android.launcher.layouts.genymotion")
		.addPackageName("com.bluestacks")
		.addPackageName("com.bluestacks.appmart")
		.addPackageName("com.bignox.app")
		.addPackageName("com.vphone.launcher")
		.detect(new EmulatorDetector.OnEmulatorDetectorListener() {
			@Override
			public void onResult(boolean isEmulator) {
				_isEmulator = isEmulator;
			}
		});
	}

	public String getDeviceId() {
		return uuid;
	}

	/**
	 * SDK level 33, for example, becomes the string "33".
	 */
	public String getAndroidVersion() {
	    return "" + Build.VERSION.SDK_INT;
	}

	public String getVersionCode() {
		return versionName;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public String getCountry() {
		return getCountryFromLocale();
	}

	/**
	 * Read from the default locale on every call, so it follows locale changes and can be an empty
	 * string.
	 */
	public String getCountryFromLocale() {
		return Locale.getDefault().getCountry();
	}	
	
	public boolean isEmulator(){
		return _isEmulator;
	}
}
