/*
 * Exercises SharePlugin under Robolectric by reading the intents it starts from the activity's
 * shadow. Email wraps a send intent in a chooser and attaches a file through a content uri only
 * when a path is given. SMS starts an smsto intent directly. shareContent builds a chooser whose
 * targets come from apps that handle image sends. copyToClipboard defers the clip to the main
 * thread.
 */
package com.renbevo.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;

import com.renbevo.helpers.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SharePluginTest {
	/**
	 * JUnit makes a new instance per test method, so each test gets its own activity.
	 * SharePlugin.instance() is shared and is expected to use the newest one.
	 */
	private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	private Intent chosen() {
		// Each call consumes one started intent and fails unless that intent is a chooser, so
		// tests call it once per share action.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser;
	}

	@Test
	public void sendEmailAttachesTheImageThroughFileProvider() throws Exception {
		SharePlugin.instance().sendEmail("Score", "I made 120", "Sent from the game", null);
		Intent plain = chosen().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", plain.getType());
		assertEquals("Score", plain.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("I made 120\nSent from the game", plain.getStringExtra(Intent.EXTRA_TEXT));
		// With a null path no stream extra is set, and the type stays message/rfc822.
		assertNull(plain.getParcelableExtra(Intent.EXTRA_STREAM));

		File image = new File(activity.getFilesDir(), "shot.png");
		// An empty file is enough. The expected uri puts its name under a files segment of the
		// provider authority, matching a file stored directly in getFilesDir.
		new FileOutputStream(image).close();
		SharePlugin.instance().sendEmail("Score", "I made 120", "Sent from the game", image.getPath());
		Intent attached = chosen().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("application/image", attached.getType());
		Uri uri = attached.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content://game.android.res.FileProvider/files/shot.png", uri.toString());
		// The read grant lets the receiving app open the content uri.
		assertTrue((attached.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
	}

	@Test
	public void sendSmsStartsSmsto() {
		SharePlugin.instance().sendSMS("Score", "I made 120");
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		// The subject and body are joined with a newline into the sms_body extra.
		assertEquals("Score\nI made 120", sms.getStringExtra("sms_body"));
	}

	private void install(String packageName, String activityName) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = activityName;
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), info);
	}

	@Test
	public void shareContentOffersTheListedApps() {
		install("com.google.android.gm", "ComposeActivity");
		install("com.android.email", "ComposeActivity");
		install("com.google.android.apps.docs", "UploadSharedItemActivity");
		install("com.whatsapp", "ContactPicker");
		install("com.example.notes", "NewNoteActivity");

		SharePlugin.instance().shareContent("Look", "I made 120", "Score", "Dear friend", null);
		Intent chooser = chosen();
		assertEquals("Game", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent defaultIntent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", defaultIntent.getType());
		// Of the five installed apps, only three are offered: the email app as the default
		// plain-text target, and Gmail and WhatsApp as initial intents in that order.
		assertEquals("com.android.email", defaultIntent.getPackage());
		assertEquals("Dear friend\nI made 120", defaultIntent.getStringExtra(Intent.EXTRA_TEXT));

		Parcelable[] initial = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		assertEquals(2, initial.length);
		Intent gmail = (Intent) initial[0];
		assertEquals("com.google.android.gm", gmail.getComponent().getPackageName());
		assertEquals("Dear friend\nI made 120", gmail.getStringExtra(Intent.EXTRA_TEXT));
		Intent whatsapp = (Intent) initial[1];
		assertEquals("com.whatsapp", whatsapp.getComponent().getPackageName());
		// Gmail's text opens with the greeting, while WhatsApp's opens with the title and also
		// carries the subject, so the text is built per target.
		assertEquals("Look\nI made 120", whatsapp.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Score", whatsapp.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void copyToClipboardSetsTheClipOnTheUiThread() throws Exception {
		// The call is made off the main thread to check that the plugin posts the clipboard write
		// instead of doing it in place.
		Thread game = new Thread(() -> SharePlugin.instance().copyToClipboard("code", "XJ-42"));
		game.start();
		game.join();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// Nothing is set until the main looper runs its queued work.
		assertFalse(clipboard.hasPrimaryClip());

		// idle runs the posted task, after which the clip's first item holds the copied text.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("XJ-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}
}
