/*
 * Gives the other tests their launch and log helpers. start() is a driver that runs the
 * RootActivity entry points named in system properties (lang, calls, type, text) and prints what
 * each one caused: new Unity lines, the intents started with their extras, and the items of a
 * newly shown sheet.
 */
package com.brirezo.defence;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The start: Android launches the manifest's launcher activity, then Unity's scripts make the
 * static calls named in -Dcalls. Run with mvn -q test -Dtest=Start -Dcalls=getAppVersion,...
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Launches the activity that the manifest's launcher intent resolves to. */
	static ActivityController<? extends Activity> launch() throws Exception {
		// If the manifest declares no launcher activity, intent is null and the next line throws
		// NullPointerException.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** What the stand-ins logged under a tag: "Unity" for what Unity is sent. */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		// Robolectric clears these logs between tests, so within one test the list holds every
		// message logged so far, not just the latest.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void start() throws Exception {
		Locale.setDefault(new Locale(System.getProperty("lang", "en")));
		Activity activity = launch().get();
		// seen counts the Unity lines already printed, so each call prints only the lines it
		// added.
		int seen = 0;
		AlertDialog sheet = null;
		for (String call : System.getProperty("calls", "").split(",")) {
			// An empty calls property, or stray commas, give empty names, which are skipped.
			if (call.isEmpty()) continue;
			System.out.println("call " + call);
			switch (call) {
			case "launchShowAction":
				RootActivity.launchShowAction(activity);
				break;
			case "launchPhoto":
				RootActivity.launchPhoto(activity, System.getProperty("type", "image/*"));
				break;
			case "launchScannerImpl":
				RootActivity.launchScannerImpl(activity, true, System.getProperty("text", ""), 0, false);
				break;
			default:
				// Any other name must be a public static RootActivity method with no parameters;
				// an unknown name throws NoSuchMethodException and ends the run.
				RootActivity.class.getMethod(call).invoke(null);
			}
			shadowOf(Looper.getMainLooper()).idle();
			List<String> messages = logs("Unity");
			for (; seen < messages.size(); seen++) {
				System.out.println("Unity: " + messages.get(seen));
			}
			Intent started;
			// Draining the application's queue of started activities keeps one call's intents from
			// being printed again after the next call.
			while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				System.out.print("started: " + started.getComponent().getClassName());
				Bundle extras = started.getExtras();
				if (extras != null) {
					for (String key : extras.keySet()) {
						System.out.print(" " + key + "=" + extras.get(key));
					}
				}
				System.out.println();
			}
			AlertDialog latest = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			// sheet holds the last dialog printed, so each sheet is printed once, when it first
			// appears showing.
			if (latest != null && latest != sheet && latest.isShowing()) {
				sheet = latest;
				System.out.println("sheet: " + String.join(", ", shadowOf(latest).getItems()));
			}
		}
	}
}
