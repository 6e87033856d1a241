package com.google.firebase.appindexing;

/**
 * Stand-in for Firebase App Indexing's user action, which is not served here: the name and url of
 * a view action.
 */
public class Action {
	final String name;
	final String url;

	public Action(String name, String url) {
		this.name = name;
		this.url = url;
	}
}
