package com.renbevo.plugins.gcm;

import com.renbevo.plugins.UnityPlugin;

/**
 * Registered by ActivityHelper; nothing in this part of the program calls more than instance()
 * and the callbacks.
 */
public class RemoteNotificationPlugin extends UnityPlugin {
	private static RemoteNotificationPlugin instance;

	private RemoteNotificationPlugin() {
		TAG = "RemoteNotificationPlugin";
	}

	public static RemoteNotificationPlugin instance() {
		if(instance == null) {
			instance = new RemoteNotificationPlugin();
		}
		return instance;
	}
}
