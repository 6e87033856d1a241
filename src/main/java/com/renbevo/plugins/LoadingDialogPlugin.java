package com.renbevo.plugins;

/**
 * Registered by ActivityHelper; nothing in this part of the program calls more than instance()
 * and the callbacks.
 */
public class LoadingDialogPlugin extends UnityPlugin {
	private static LoadingDialogPlugin instance;

	private LoadingDialogPlugin() {
		TAG = "LoadingDialogPlugin";
	}

	public static LoadingDialogPlugin instance() {
		if(instance == null) {
			instance = new LoadingDialogPlugin();
		}
		return instance;
	}
}
