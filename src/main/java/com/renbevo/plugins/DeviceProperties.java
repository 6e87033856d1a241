package com.renbevo.plugins;

/**
 * Registered by ActivityHelper; nothing in this part of the program calls more than instance()
 * and the callbacks.
 */
public class DeviceProperties extends UnityPlugin {
	private static DeviceProperties instance;

	private DeviceProperties() {
		TAG = "DeviceProperties";
	}

	public static DeviceProperties instance() {
		if(instance == null) {
			instance = new DeviceProperties();
		}
		return instance;
	}
}
