package com.google.firebase.appindexing;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the on-device Firebase user-actions service, which is not served here: end writes
 * the action it receives to the Android log under "FirebaseUserActions".
 */
public class FirebaseUserActions {
	private static final FirebaseUserActions instance = new FirebaseUserActions();

	public static FirebaseUserActions getInstance(Context context) {
		return instance;
	}

	public void end(Action action) {
		Log.i("FirebaseUserActions", "end name:" + action.name + " url:" + action.url);
	}
}
