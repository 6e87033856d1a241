/*
 * Publishes game content to Firebase App Indexing and records a matching user view action.
 * onCreate caches the root context that both Firebase calls need, so the public methods depend on
 * the plugin having been created first. IndexAndLogAction combines the two steps and uses the same
 * name and url for both.
 */
package com.renbevo.plugins;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Actions;
import com.unity3d.player.UnityPlayer;

public class AppIndexingPlugin extends UnityPlugin {
	/**
	 * Lazily created single instance returned by instance().
	 */
	private static AppIndexingPlugin instance;
	/**
	 * Set in onCreate; both Firebase calls pass it.
	 */
	private Context  context;
	
	private AppIndexingPlugin() {
		TAG = "[ AppIndexingPlugin ]";
	}

	public void onCreate(Activity activity, UnityPlayer unityPlayer) {
		super.onCreate(activity,unityPlayer);
		context = getRootContext();
	}
	
	public void onStart() {
		super.onStart();
	}

	public static AppIndexingPlugin instance() {
		if(instance == null) {
			instance = new AppIndexingPlugin();
		}
		return instance;
	}
	
	/**
	 * Indexes the content first and then ends a view action with the same name and url, so both
	 * records describe the same page.
	 */
	public void IndexAndLogAction(String name, String url, String description) {
		Log.d(TAG, String.format("IndexAndLogAction name:%s url:%s desc:%s", name, url, description));		
        IndexAction(name, url, description);
        LogEndAction(name, url);
	}
	
	public void LogEndAction(String name, String url) { 
        // Builds a view action from name and url, then ends it through the user-actions service
        // for the cached context.
        Action viewAction = Actions.newView(name, url);
        FirebaseUserActions.getInstance(context).end(viewAction);
    }
	
	private void IndexAction(String name, String url, String description) {
		// Name, url and description form the indexed entry that update submits.
		Indexable indexable = new Indexable.Builder()
	        .setName(name)
	        .setUrl(url)
	        .setDescription(description)
	        .build();

		FirebaseAppIndex.getInstance(context).update(indexable);
	}
}
