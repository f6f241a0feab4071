/*
 * Drives RootActivity under Robolectric. Each test launches the manifest's launcher activity
 * through Start.launch. It then checks what RootActivity's static entry points and lifecycle pass
 * on, using the log lines that UnityPlayer and PluginWrapper write here, the dialogs Robolectric
 * records and the intents the activity starts. An expected Unity line is the object, method and
 * message joined by single spaces. The default locale is reset to US before each test, because the
 * language flag and the sheet labels both depend on it.
 */
package com.brirezo.defence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;

import com.c4mprod.ezcodescanner.camera.CameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RootActivityTest {

	private ActivityController<? extends Activity> controller;
	private RootActivity activity;

	@Before
	public void launch() throws Exception {
		Locale.setDefault(Locale.US);
		// The cast assumes the launcher activity is a RootActivity; if the manifest named another
		// activity, every test would fail here with ClassCastException.
		controller = Start.launch();
		activity = (RootActivity) controller.get();
	}

	private static String lastUnity() {
		List<String> messages = Start.logs("Unity");
		// Returns null rather than throwing when Unity got nothing, so an assertEquals against it
		// fails with a readable message.
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	private static AlertDialog showSheet() {
		RootActivity.launchShowAction(null);
		// launchShowAction is given null as its activity argument. Idling the main looper lets
		// work queued there run, so the dialog exists before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void startHandsTheActivityToThePlugins() {
		// launch alone must set DEFAULT_ACTIVITY, and PluginWrapper must have seen exactly init
		// and then onResume.
		assertEquals(activity, RootActivity.DEFAULT_ACTIVITY);
		assertEquals(Arrays.asList("init", "onResume"), Start.logs("PluginWrapper"));
	}

	@Test
	public void lifecycleReachesPluginWrapper() {
		// Every lifecycle step and the direct onActivityResult call must reach PluginWrapper once
		// each and in this order, so a missing or doubled forward changes the list.
		controller.pause().stop().restart().start().resume().newIntent(new Intent());
		activity.onActivityResult(1, Activity.RESULT_OK, null);
		controller.pause().stop().destroy();
		assertEquals(Arrays.asList("init", "onResume", "onPause", "onStop", "onRestart", "onResume",
				"onNewIntent", "onActivityResult", "onPause", "onStop", "onDestroy"), Start.logs("PluginWrapper"));
	}

	@Test
	public void appVersionIsTheManifestVersionName() {
		RootActivity.getAppVersion();
		// Expects the manifest's versionName, 1.0 here, as the whole message.
		assertEquals("Main Camera OnclickGetAppVersion 1.0", lastUnity());
	}

	@Test
	public void languageAndSheetLabelsFollowTheLocale() {
		RootActivity.getLanguageType();
		// US gives false and TAIWAN gives true. Under TAIWAN, the RootActivity sheet's items and
		// its negative button also switch to Chinese.
		assertEquals("Main Camera OnclickGetLanguageType false", lastUnity());
		Locale.setDefault(Locale.TAIWAN);
		RootActivity.getLanguageType();
		assertEquals("Main Camera OnclickGetLanguageType true", lastUnity());
		AlertDialog sheet = showSheet();
		assertEquals(Arrays.asList("扫一扫", "相册"), Arrays.asList(shadowOf(sheet).getItems()));
		assertEquals("取消", sheet.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
	}

	@Test
	public void deviceMarkIsTheWifiMacElseTheImeiElseARandomId() {
		WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi.getConnectionInfo()).setMacAddress("a4:5e:60:11:22:33");
		RootActivity.getDeviceUnicMark();
		// Nothing is logged until the main looper idles, so a caller must let the looper run
		// before reading this result.
		assertTrue(Start.logs("Unity").isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		// A real wifi MAC wins over everything else and is prefixed with wifi.
		assertEquals("Main Camera OnclickGetDeviceUnicMark wifia4:5e:60:11:22:33", lastUnity());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("861234");
		// Both 02:00:00:00:00:00 and an empty MAC count as no MAC, so the IMEI is used, prefixed
		// with imei. Reading the IMEI needs READ_PHONE_STATE granted first.
		shadowOf(wifi.getConnectionInfo()).setMacAddress("02:00:00:00:00:00");
		assertEquals("imei861234", activity.getDeviceId_2());
		shadowOf(wifi.getConnectionInfo()).setMacAddress("");
		assertEquals("imei861234", activity.getDeviceId_2());
		// With neither a MAC nor an IMEI, the mark is id followed by a UUID-shaped lowercase hex
		// string. A new one is made on every call, so it does not persist.
		shadowOf(phone).setDeviceId(null);
		String first = activity.getDeviceId_2();
		assertTrue(first, first.matches("id[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}"));
		assertNotEquals(first, activity.getDeviceId_2());
	}

	@Test
	public void sheetItemsTellUnityCloseAndToast() {
		AlertDialog sheet = showSheet();
		assertEquals(Arrays.asList("Scan", "Photo"), Arrays.asList(shadowOf(sheet).getItems()));
		// Choosing an item sends Unity an empty message (hence the trailing space), dismisses the
		// sheet and toasts the item's label.
		shadowOf(sheet).clickOnItem(RootActivity.SCAN);
		assertEquals("Main Camera OnclickLaunchScanner ", lastUnity());
		assertFalse(sheet.isShowing());
		assertEquals("Scan", ShadowToast.getTextOfLatestToast());
		shadowOf(showSheet()).clickOnItem(RootActivity.PHOTO);
		assertEquals("Main Camera OnclickPhotos ", lastUnity());
		assertEquals("Photo", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onlyOneSheetIsOpenAndCancelClosesIt() {
		AlertDialog first = showSheet();
		// Showing the sheet a second time dismisses the first, so at most one sheet is open.
		AlertDialog second = showSheet();
		assertFalse(first.isShowing());
		assertTrue(second.isShowing());
		assertEquals("Cancel", second.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(second.isShowing());
		assertTrue(Start.logs("Unity").isEmpty());
	}

	/**
	 * Each getter's default is the opposite of the expected value, so a missing extra fails
	 * instead of quietly matching its default.
	 */
	private static void assertScanner(Intent intent, boolean showUi, String text, int mask, boolean landscape) {
		assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(showUi, intent.getBooleanExtra("show_ui", !showUi));
		assertEquals(text, intent.getStringExtra("default_text"));
		assertEquals(mask, intent.getIntExtra("symbols_mask", 0));
		assertEquals(landscape, intent.getBooleanExtra("force_landscape", !landscape));
	}

	@Test
	public void scannerStartsCameraActivityWithItsExtras() {
		// Checks both the static form, which takes the activity, and the instance form; each must
		// put the same four extras on an intent for CameraActivity.
		RootActivity.launchScannerImpl(activity, true, "code", 5, false);
		assertScanner(shadowOf(activity).getNextStartedActivity(), true, "code", 5, false);
		activity.launchScannerImpl(false, "", 2, true);
		assertScanner(shadowOf(activity).getNextStartedActivity(), false, "", 2, true);
	}

	@Test
	public void photoPicksFromTheAlbumAndSendsTheUriElseNothing() {
		// launchPhoto must start PhotoActiviy with the MIME type in its extras. The pick that
		// PhotoActiviy then starts is answered by hand below.
		RootActivity.launchPhoto(activity, "image/*");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(PhotoActiviy.class.getName(), started.getComponent().getClassName());
		PhotoActiviy photo = Robolectric.buildActivity(PhotoActiviy.class, started).setup().get();
		Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		assertEquals("image/*", pick.getType());
		// The picked URI must reach Unity unchanged, and the activity must finish.
		shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
		assertEquals(Arrays.asList("Main Camera OnclickGetPhoto content://media/7"), Start.logs("Unity"));
		assertTrue(photo.isFinishing());

		photo = Robolectric.buildActivity(PhotoActiviy.class, started).setup().get();
		// Logs carry over within a test, so the count stays at the one line from the first pick: a
		// canceled pick with no data adds nothing, yet the activity still finishes.
		shadowOf(photo).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals(1, Start.logs("Unity").size());
		assertTrue(photo.isFinishing());
	}
}
