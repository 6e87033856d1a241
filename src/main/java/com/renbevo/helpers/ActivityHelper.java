/*
 * Fans the hosting activity's lifecycle, result and permission callbacks out to a fixed list of
 * plugins. The singleton is created lazily, and its constructor registers each plugin. Each
 * forwarding method walks that list in registration order, so an earlier plugin sees every event
 * first. init must run before the other callbacks, because it hands each plugin the activity and
 * player through onCreate. It also records the device locale in the app's private preferences;
 * plugins appended later with addPlugin miss onCreate unless init runs again.
 */
package com.renbevo.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.renbevo.plugins.AdIdPlugin;
import com.renbevo.plugins.AppIndexingPlugin;
import com.renbevo.plugins.DeeplinkPlugin;
import com.renbevo.plugins.DeviceIdPlugin;
import com.renbevo.plugins.DeviceProperties;
import com.renbevo.plugins.InstalledAppsPlugin;
import com.renbevo.plugins.IntentPlugin;
import com.renbevo.plugins.LoadingDialogPlugin;
import com.renbevo.plugins.LocalNotificationsPlugin;
import com.renbevo.plugins.SharePlugin;
import com.renbevo.plugins.UnityPlugin;
import com.renbevo.plugins.billing.BillingPlugin;
import com.renbevo.plugins.gcm.RemoteNotificationPlugin;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Locale;

public class ActivityHelper {
	 public static String TAG = "ActivityHelper"; 
	 /**
	  * Single shared helper, created on the first call to instance().
	  */
	 private static ActivityHelper instance;
	 private UnityPlayer unityPlayer;
	 private Activity unityActivity;
	 private String gameObjectName = "GAME_OBJECT_NAME";
	 /**
	  * Dispatch order for every forwarding method is insertion order here; duplicates are not
	  * rejected, so a plugin added twice receives each event twice.
	  */
	 private ArrayList <UnityPlugin> plugins = new ArrayList<UnityPlugin>();
	 /**
	  * Fixed multi-line text with one entry per line, returned unchanged by getGitHubLog.
	  */
	 private String githubLog = "4057abf3a1 Fri Dec 8 10:53:56 2023 QX - WORD-E5.9-Dev_Unity2022 - Updated AndroidManifest.xml for google compliance\n" +
			 "709cca6f58 Thu Dec 7 16:03:17 2023 QX - WORD-E5.9-Dev-Unity2022 - [WUT-3110] Ogury 5.6.1 / 4.1.4\n" +
			 "30a5d37a86 Mon Dec 4 15:42:15 2023 QY [WUT-3111] Fix build process for iOS\n" +
			 "0fec2dbc25 Fri Dec 1 16:28:42 2023 QY [WUT-3111] Update Google Play review 1.8.1\n" +
			 "78dbee2ac5 Wed Nov 29 12:32:21 2023 QY [WUT-3111] Update spriteatlas\n" +
			 "619f41740c Wed Nov 29 12:25:42 2023 QY [WUT-3111] Update Android Dependency Manager\n" +
			 "e461a3a5ff Tue Nov 28 15:34:13 2023 QY [BLT-655] Fix BuildProcess for Android\n" +
			 "d406112379 Tue Nov 28 12:33:55 2023 QY [WUT-3111] Upgrade to Unity2022.3.14\n" +
			 "81869a24da Thu Oct 26 11:24:31 2023 QX - WORD-E5.9 - Updated TargetSDK to 33 in ProjectSettings.asset for Compliance\n" +
			 "66d40bb3f1 Tue Oct 24 09:34:34 2023 QX - WORD-E5.9-Dev - [WUT-3109] - Updated Inmobi to 10.5.9.0 + updated mainTemplate.gradle / AndroidResolverDependencies.xml\n" +
			 "7b83ae0fa7 Fri Oct 20 15:32:00 2023 QX - WORD-E5.9-Dev - Updated iOS icons to baseline (H3a)\n" +
			 "f2880c0ce2 Fri Oct 20 15:28:11 2023 QX - WORD-E5.9-Dev - [WUT-3107] Updated Billing Plugin in SLCDependencies.xml\n" +
			 "1e92c63c2b Thu Sep 7 15:51:45 2023 QX - WORD-E5.9-Dev - Updated iOS icon to J2\n" +
			 "fee3595ac9 Wed Aug 30 09:16:36 2023 QZ - WORD-E5.9-Dev - [WUT-3105] updated icons to baseline H3a\n" +
			 "0277819e2e Tue Aug 29 09:38:47 2023  QZ - WORD-E5.9-Dev - [WUT-3104] updated experiment icons to J1b\n" +
			 "886707c627 Thu Jul 13 15:49:11 2023 QZ - WORD-E5.9-Dev - [WUT-3102] updated adaptive icons to H3a\n" +
			 "9939012215 Wed Jul 12 14:11:17 2023 QX - WORD-E5.9 - [QATASK-1672] Updated Company_Devices.asset\n" +
			 "3061934204 Tue Jul 11 14:42:26 2023 QZ - WORD-E5.9-Dec - [WUT-3100] upated all ios icons to H3a\n" +
			 "a208b3d9f4 Tue Jun 27 10:05:48 2023 QZ - WORD-E5.9-Dev - [WUT-3098] updated adaptive to A1 android to H3a and ios to J1b\n" +
			 "e32e12a004 Thu Jun 22 16:01:14 2023 QX - WORD-E5.9-Dev - [QATASK-1672] Updated Company_Devices.asset\n";
	 
	 /**
	  * The first call also constructs and registers every plugin singleton; later calls return the
	  * same object.
	  */
	 public static ActivityHelper instance() {
		if(instance == null) {
			instance = new ActivityHelper();
		}
		return instance;
	 }
	 
	 /**
	  * The order of these calls fixes the order in which every lifecycle event reaches the
	  * plugins, starting with billing.
	  */
	 private ActivityHelper() {
		addPlugin( BillingPlugin.instance() );
		addPlugin( LocalNotificationsPlugin.instance());
		addPlugin( LoadingDialogPlugin.instance()); 
		addPlugin( SharePlugin.instance());
		addPlugin( IntentPlugin.instance());
		addPlugin( InstalledAppsPlugin.instance());
		addPlugin( AppIndexingPlugin.instance());
		addPlugin( RemoteNotificationPlugin.instance());
		addPlugin( DeviceProperties.instance());
		addPlugin( AdIdPlugin.instance());
		addPlugin( DeviceIdPlugin.instance());
		addPlugin( DeeplinkPlugin.instance());
	 }

	 /**
	  * Saves the activity, stores the locale tag, and only then calls onCreate on each plugin, so
	  * plugins start after the preference is written.
	  */
	 public void init(Activity unityActivity,  UnityPlayer unityPlayer) {
		 this.unityActivity = unityActivity;

		 // Language "en" with country "GB" gives "en-GB"; with an empty country the tag stays
		 // "en".
		 String i18n = Locale.getDefault().getLanguage();
		 String country = Locale.getDefault().getCountry();

		 if (!country.equals(""))
			 i18n = i18n + "-" + country;

		 SharedPreferences prefs = unityActivity.getSharedPreferences(
				 unityActivity.getPackageName(), Context.MODE_PRIVATE);
		 // A single space is the default, so a first run with nothing stored differs from the
		 // built tag and writes it.
		 String previousI18n = prefs.getString("i18n", " ");

		 // The tag is written only when it changed; commit writes synchronously and returns only
		 // after the value is stored.
		 if (!i18n.equals(previousI18n)) {
			 SharedPreferences.Editor editor = prefs.edit();
			 editor.putString("i18n", i18n);
			 editor.commit();
		 }

		 // Plugins added after this loop do not get onCreate unless init runs again.
		 for(UnityPlugin plugin:plugins) {
			plugin.onCreate(this.unityActivity, unityPlayer);
		 } 
	 }
    
    /**
     * Each plugin receives the same view; the helper itself does not inspect it.
     */
    public void onClick(View view) {
    	 for(UnityPlugin plugin:plugins) {
    		 plugin.onClick(view);
    	 } 
     }
      
     public void onDestroy() {
    	 for(UnityPlugin plugin:plugins) {
			plugin.onDestroy();
		 } 
    }
     
     public void onPause() {
    	 for(UnityPlugin plugin:plugins) {
			plugin.onPause();
		 } 
     }
     
     public void onResume() {
    	 for(UnityPlugin plugin:plugins) {
			plugin.onResume();
		 }
     }
     
     public void onStart() {
    	 for(UnityPlugin plugin:plugins) {
			plugin.onStart();
		 } 
     }

     public void onStop() { 
    	 for(UnityPlugin plugin:plugins) {
			plugin.onStop();
		 } 
     }
     
     /**
      * No plugin consumes the result, so each one receives every request code, regardless of which
      * plugin started the request.
      */
     public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	 for(UnityPlugin plugin:plugins) {
			plugin.onActivityResult(requestCode, resultCode, data);
		 } 
     }

     public void onNewIntent(Intent intent) {
    	 for(UnityPlugin plugin:plugins) {
    		 plugin.onNewIntent(intent);
    	 } 
     }
    
     /**
      * Logged once, then delivered to every plugin whatever its request code.
      */
     public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      Log.i(TAG, "onRequestPermissionsResult");	 
       for(UnityPlugin plugin:plugins) {
    	   plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
       } 
     }
     
 	 public String getGitHubLog() {
 		 return githubLog;
 	 }
     
     /**
      * Appends at the end of the dispatch order; after init has run, a new plugin receives only
      * later events.
      */
     public void addPlugin(UnityPlugin plugin) {
    	 plugins.add(plugin);
     }
}
