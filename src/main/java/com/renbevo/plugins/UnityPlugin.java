package com.renbevo.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.unity3d.player.UnityPlayer;

/**
 * Base of every plugin that ActivityHelper drives; each callback does nothing unless a plugin
 * overrides it.
 */
public abstract class UnityPlugin {
	protected String TAG = "UnityPlugin";
	protected Activity unityActivity;

	public void onCreate(Activity activity, UnityPlayer unityPlayer) {
		unityActivity = activity;
	}

	/**
	 * The activity that onCreate received, or null before it.
	 */
	public Context getRootContext() {
		return unityActivity;
	}

	public void onClick(View view) {
	}

	public void onDestroy() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}
}
