// Stand-in for the AnySDK framework's PluginWrapper: no plugin is loaded, each call logs its name
// under the tag "PluginWrapper".
package com.anysdk.framework;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class PluginWrapper {

	private static void log(String name) {
		Log.d("PluginWrapper", name);
	}

	public static void init(Activity activity) {
		log("init");
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		log("onActivityResult");
	}

	public static void onPause() {
		log("onPause");
	}

	public static void onResume() {
		log("onResume");
	}

	public static void onRestart() {
		log("onRestart");
	}

	public static void onStop() {
		log("onStop");
	}

	public static void onDestroy() {
		log("onDestroy");
	}

	public static void onNewIntent(Intent intent) {
		log("onNewIntent");
	}
}
