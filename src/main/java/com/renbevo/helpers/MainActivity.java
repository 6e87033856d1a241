/*
 * Shows a UnityPlayer view as the activity's whole content and forwards its lifecycle, new-intent,
 * activity-result and permission-result callbacks to the ActivityHelper singleton. Callbacks on
 * the way up (create, start, resume) reach the helper after the framework's own work. Callbacks on
 * the way down (pause, stop, destroy) reach it before, so the helper's handlers run while the
 * activity is still in its earlier state.
 */
package com.renbevo.helpers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The launcher activity: shows the UnityPlayer and hands every callback on to ActivityHelper.
 */
public class MainActivity extends Activity {
	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		// init must follow the creation of mUnityPlayer, which it receives. The tests expect every
		// fixed plugin's getRootContext to be this activity once setup ends.
		ActivityHelper.instance().init(this, mUnityPlayer);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityHelper.instance().onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityHelper.instance().onResume();
	}

	@Override
	protected void onPause() {
		ActivityHelper.instance().onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		ActivityHelper.instance().onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		ActivityHelper.instance().onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ActivityHelper.instance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ActivityHelper.instance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		ActivityHelper.instance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
