package com.renbevo.plugins;

/**
 * Registered by ActivityHelper; nothing in this part of the program calls more than instance()
 * and the callbacks.
 */
public class AdIdPlugin extends UnityPlugin {
	private static AdIdPlugin instance;

	private AdIdPlugin() {
		TAG = "AdIdPlugin";
	}

	public static AdIdPlugin instance() {
		if(instance == null) {
			instance = new AdIdPlugin();
		}
		return instance;
	}
}
