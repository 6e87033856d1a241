package com.renbevo.plugins;

/**
 * Registered by ActivityHelper; nothing in this part of the program calls more than instance()
 * and the callbacks.
 */
public class IntentPlugin extends UnityPlugin {
	private static IntentPlugin instance;

	private IntentPlugin() {
		TAG = "IntentPlugin";
	}

	public static IntentPlugin instance() {
		if(instance == null) {
			instance = new IntentPlugin();
		}
		return instance;
	}
}
