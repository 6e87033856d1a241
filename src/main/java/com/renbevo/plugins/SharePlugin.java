/*
 * Starts Android share, e-mail and SMS flows on request and copies text to the clipboard. onCreate
 * caches the root context that the attachment and chooser code needs, while intents are started
 * from the activity held by the base class. shareContent pairs a generic send intent with
 * hand-built intents for apps matched by package-name substrings in isShareApp, and offers all of
 * them in one chooser. Image attachments are exposed through a FileProvider whose authority is the
 * package name plus ".FileProvider", and read permission is granted to the receiving app.
 */
package com.renbevo.plugins;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.unity3d.player.UnityPlayer;

import game.android.res.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class  SharePlugin extends UnityPlugin {
	private static SharePlugin instance;
	private Context context;
	/**
	 * Holds substrings, not full package names; any installed package that contains one counts as
	 * a share target.
	 */
	private String[] filterPackageName;
	
	public static SharePlugin instance() {
		if(instance == null) {
			instance = new SharePlugin();
		}
		return instance;
	}
	
	private SharePlugin() {
		TAG = "SharePlugin";
		filterPackageName = new String[]  {
				"android.mms",
				"android.apps.docs",
				"android.talk",
				"android.apps.plus",
				"android.email",
				"android.gm",
				"com.facebook",
				"com.twitter",
				"com.whatsapp",
				"android.apps.messaging"
		};
	}
	
	/**
	 * Linear substring scan: "com.google.android.gm" contains "android.gm" and matches.
	 */
	private boolean isShareApp(String packageName){
		for(int i=0; i<filterPackageName.length; ++i) {
			if(packageName.contains(filterPackageName[i])) {
				return true;
			}
		}
		return false;
	}

	public void onCreate(Activity activity, UnityPlayer unityPlayer) {
		super.onCreate(activity, unityPlayer);
		context = getRootContext();
	}
	
	 /**
	  * Subject comes from header, and the text is body, then footer on a new line; imagePath must
	  * lie under a path the FileProvider serves, or getUriForFile throws IllegalArgumentException.
	  */
	 public void sendEmail( String header, String body, String footer, String imagePath )
	    { 
	    	Intent emailIntent = new Intent(); 
			emailIntent.setAction(Intent.ACTION_SEND);
			emailIntent.putExtra(Intent.EXTRA_TEXT, body + "\n" + footer); 
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, header); 
			// The rfc822 type steers the chooser toward mail apps; it is replaced below once an
			// image URI is attached.
			emailIntent.setType("message/rfc822");	 			
			Uri uriAttachment = null;
			if (imagePath != null) {
				File imageFile = new File( imagePath );
				uriAttachment = FileProvider.getUriForFile( context, context.getPackageName() + ".FileProvider", imageFile);
				if (uriAttachment != null) {				 					
 					emailIntent.setType("application/image");
					emailIntent.putExtra(Intent.EXTRA_STREAM, uriAttachment);					
					// Lets the chosen app read the content URI without needing storage permission
					// of its own.
					emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				}
			}			
			
			// Uses context, which is set in onCreate, so this method depends on onCreate having
			// run.
			unityActivity.startActivity(Intent.createChooser(emailIntent, "Send mail ..."));
	    }
	    
	    public void sendSMS( String header, String body )
	    { 
	        // ACTION_SENDTO with a bare smsto: URI opens an SMS app with no recipient, prefilled
	        // with header and body on separate lines.
	        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);  
	        smsIntent.setData(Uri.parse("smsto:"));  
	        smsIntent.putExtra("sms_body", header + "\n" + body); 
	        unityActivity.startActivity(smsIntent);  
	    }
	    
	    public void shareContent( String header, String body, String subject, String emailBody, String imagePath )
	    {  
	    	// Without a path this stays null, and every intent below then uses text/plain.
	    	Uri uriAttachment = null;
			if (imagePath != null) {
				File imageFile = new File( imagePath );
				uriAttachment = FileProvider.getUriForFile( context, context.getPackageName() + ".FileProvider", imageFile);
			}
	    	
		    List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
		    Intent defaultIntent = new Intent();
		    defaultIntent.setAction(Intent.ACTION_SEND);			
		    // The generic intent carries emailBody, then body, the same text Gmail receives below.
		    defaultIntent.putExtra(Intent.EXTRA_TEXT, emailBody + "\n" + body); 
		    defaultIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			
		    if (uriAttachment != null) {				 					
		    	defaultIntent.putExtra(Intent.EXTRA_STREAM, uriAttachment);
		    	defaultIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			    defaultIntent.setType("image/*");
			} else {
			    defaultIntent.setType("text/plain");
			}	
		    
		    // The chooser is titled with the game_name string resource and wraps the generic
		    // intent as its main target.
		    Intent openInChooser = Intent.createChooser(defaultIntent, context.getResources().getText(R.string.game_name));  
		
		    Intent intent = new Intent();
		    intent.setAction(Intent.ACTION_SEND);
		    intent.setType("image/*");
		    
		    PackageManager pm = context.getPackageManager();
		    List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
		    
		    if (!resInfo.isEmpty()) {
		        for (ResolveInfo info : resInfo) {
		            String packageName = info.activityInfo.packageName;
					Log.i(TAG, packageName + " " + info.activityInfo.name);
					// Matching e-mail activities are not offered as extra entries; instead the
					// generic intent is pinned to that package, and the last such activity listed
					// wins. Because this check runs first, the "android.email" filter entry never
					// produces an extra entry.
					if( packageName.contains("android.email") )
					{
						defaultIntent.setPackage(packageName); 
						continue;
					}
					
		            if( !isShareApp(packageName) ) continue;
		           
		        	Log.i(TAG, "Share using: " + info.activityInfo.name);
		        	
		        	Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
					
					if (uriAttachment != null) { 
						shareIntent.setType("image/*");
						shareIntent.putExtra(Intent.EXTRA_STREAM, uriAttachment);		
						shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					} else {
						shareIntent.setType("text/plain");
					}
					
					// skip the Drive upload activity
					if( packageName.contains("android.apps.docs") && info.activityInfo.name.contains("UploadSharedItemActivity") ) continue;

					// Gmail gets the e-mail text; the other listed apps get header, then body, and
					// all of them get the same subject.
					if ( packageName.contains("android.gm") ) {
						shareIntent.putExtra(Intent.EXTRA_TEXT, emailBody + "\n" + body); 
						shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);						
					} else {
					    shareIntent.putExtra(Intent.EXTRA_TEXT, header + "\n" + body); 
						shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
					}
					// Label and icon come from the resolved activity, so each entry looks like
					// that app in the chooser.
					intentList.add(new LabeledIntent(shareIntent, packageName, info.loadLabel(pm), info.icon));
		        } 
		    }
		    LabeledIntent[] extraIntents = intentList.toArray( new LabeledIntent[ intentList.size() ]);
		    // These extra entries appear next to the targets the system resolves for the generic
		    // intent; an empty list adds none.
		    openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
		    unityActivity.startActivity(openInChooser);
	    }  

		public void copyToClipboard(final String caption, final String data)
		{
			Log.i(TAG, "copyToClipboard");

			// The clipboard write is posted to the UI thread, so the method returns before the
			// copy happens.
			unityActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					// caption becomes the clip's user-visible label and data its plain text.
					ClipData clip = ClipData.newPlainText(caption, data);
					manager.setPrimaryClip(clip);
				}
			});
		}
}
