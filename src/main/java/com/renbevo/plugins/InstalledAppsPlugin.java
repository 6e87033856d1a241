package com.renbevo.plugins;

/**
 * Registered by ActivityHelper; nothing in this part of the program calls more than instance()
 * and the callbacks.
 */
public class InstalledAppsPlugin extends UnityPlugin {
	private static InstalledAppsPlugin instance;

	private InstalledAppsPlugin() {
		TAG = "InstalledAppsPlugin";
	}

	public static InstalledAppsPlugin instance() {
		if(instance == null) {
			instance = new InstalledAppsPlugin();
		}
		return instance;
	}
}
