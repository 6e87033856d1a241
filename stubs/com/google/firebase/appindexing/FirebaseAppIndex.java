package com.google.firebase.appindexing;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the on-device Firebase App Indexing service, which is not served here: update
 * writes each page it receives to the Android log under "FirebaseAppIndex".
 */
public class FirebaseAppIndex {
	private static final FirebaseAppIndex instance = new FirebaseAppIndex();

	public static FirebaseAppIndex getInstance(Context context) {
		return instance;
	}

	public void update(Indexable... indexables) {
		for (Indexable indexable : indexables) {
			Log.i("FirebaseAppIndex", "update name:" + indexable.name + " url:" + indexable.url
					+ " description:" + indexable.description);
		}
	}
}
