package com.renbevo.plugins.billing;

import com.renbevo.plugins.UnityPlugin;

/**
 * Registered by ActivityHelper; nothing in this part of the program calls more than instance()
 * and the callbacks.
 */
public class BillingPlugin extends UnityPlugin {
	private static BillingPlugin instance;

	private BillingPlugin() {
		TAG = "BillingPlugin";
	}

	public static BillingPlugin instance() {
		if(instance == null) {
			instance = new BillingPlugin();
		}
		return instance;
	}
}
