package com.framgia.android.emulator;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Small working replacement for the emulator-detector library, which is not served here: a device
 * is an emulator when android.os.Build carries an emulator's markers, or when one of the packages
 * named by addPackageName is installed. The listener is called before detect returns.
 */
public class EmulatorDetector {
	public interface OnEmulatorDetectorListener {
		void onResult(boolean isEmulator);
	}

	private final Context context;
	private final List<String> packageNames = new ArrayList<String>();

	private EmulatorDetector(Context context) {
		this.context = context;
	}

	public static EmulatorDetector with(Context context) {
		return new EmulatorDetector(context);
	}

	public EmulatorDetector addPackageName(String packageName) {
		packageNames.add(packageName);
		return this;
	}

	public void detect(OnEmulatorDetectorListener listener) {
		listener.onResult(hasBuildMarkers() || hasEmulatorPackage());
	}

	private static boolean hasBuildMarkers() {
		return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
				|| Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for")
				|| Build.MANUFACTURER.contains("Genymotion")
				|| Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")
				|| (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
	}

	private boolean hasEmulatorPackage() {
		PackageManager pm = context.getPackageManager();
		for (String packageName : packageNames) {
			try {
				pm.getPackageInfo(packageName, 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				// not installed
			}
		}
		return false;
	}
}
