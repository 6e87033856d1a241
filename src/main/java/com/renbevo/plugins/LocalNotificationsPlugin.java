package com.renbevo.plugins;

/**
 * Registered by ActivityHelper; nothing in this part of the program calls more than instance()
 * and the callbacks.
 */
public class LocalNotificationsPlugin extends UnityPlugin {
	private static LocalNotificationsPlugin instance;

	private LocalNotificationsPlugin() {
		TAG = "LocalNotificationsPlugin";
	}

	public static LocalNotificationsPlugin instance() {
		if(instance == null) {
			instance = new LocalNotificationsPlugin();
		}
		return instance;
	}
}
