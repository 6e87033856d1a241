package com.renbevo.plugins;

/**
 * Registered by ActivityHelper; nothing in this part of the program calls more than instance()
 * and the callbacks.
 */
public class DeeplinkPlugin extends UnityPlugin {
	private static DeeplinkPlugin instance;

	private DeeplinkPlugin() {
		TAG = "DeeplinkPlugin";
	}

	public static DeeplinkPlugin instance() {
		if(instance == null) {
			instance = new DeeplinkPlugin();
		}
		return instance;
	}
}
