/*
 * Main Unity activity that hosts the player, forwards each lifecycle and result callback to
 * PluginWrapper, and answers static calls from Unity by replying through UnitySendMessage to the
 * "Main Camera" object. onCreate stores the instance in DEFAULT_ACTIVITY and builds the handler,
 * and the static entry points read one or both of them, so they work only after onCreate has run.
 * Requests that open the Scan/Photo sheet or read device services post a what code through
 * sendMessage: 100 for the sheet, 200 for the device code. The handler then runs that work on the
 * main thread, and a choice in the sheet is reported back to Unity.
 */
package com.brirezo.defence;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.anysdk.framework.PluginWrapper;
import com.anysdk.framework.unity.AnySDKActivity;
import com.c4mprod.ezcodescanner.camera.CameraActivity;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Locale;
import java.util.UUID;

public class RootActivity extends UnityPlayerActivity {

	/**
	 * CameraActivity receives the scanner options as extras under these keys, and both
	 * launchScannerImpl overloads use them.
	 */
	public final static String EXTRA_BOOLEAN_UI = "show_ui";
	public final static String EXTRA_STRING_TXT = "default_text";
	public final static String EXTRA_INT_SYMBOLS = "symbols_mask";
	public final static String EXTRA_BOOLEAN_LANDSCAPE = "force_landscape";
	
	/**
	 * The open Scan/Photo sheet, or null; openActionSheet replaces it and CloseCamera cancels it.
	 */
	Dialog alertDialog = null;
	/**
	 * SCAN and PHOTO are the list positions of the two sheet items, so the item order in
	 * openActionSheet must match them.
	 */
	public final static int SCAN = 0;
	public final static int PHOTO = 1;
	public final static int CANCLE = 2;
	/**
	 * Set to the newest instance in each onCreate; the static methods use it as their Context.
	 */
	public static RootActivity DEFAULT_ACTIVITY;

    //静态调用Unity接口
	public static void getAppVersion() {
		// Reads versionName with flags 0; if the lookup throws, the trace is printed and Unity
		// gets no reply.
		try {
			PackageInfo info = DEFAULT_ACTIVITY.getPackageManager().getPackageInfo(DEFAULT_ACTIVITY.getPackageName(), 0);
			String version = info.versionName;
			debugLog("version = " + version);
			UnityPlayer.UnitySendMessage("Main Camera",
					"OnclickGetAppVersion", version);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void getDeviceUnicMark() {
		// Posts what code 200, so getDeviceCode runs on the handler's thread and replies through
		// OnclickGetDeviceUnicMark.
		DEFAULT_ACTIVITY.sendMessage(200);
	}
    
	public static void getLanguageType(){
		// Unity receives the string "true" or "false", not a boolean.
		UnityPlayer.UnitySendMessage("Main Camera",
				"OnclickGetLanguageType", DEFAULT_ACTIVITY.isLanguageZh()?"true" : "false");
	}
	
	/**
	 * Static form of the instance overload, starting CameraActivity from the given Activity.
	 */
	public static void launchScannerImpl(Activity activity ,boolean showUi,String defaultText,
			int symbolsMask,boolean forceLandscape) {
		Intent intent = new Intent(activity, CameraActivity.class);
		intent.putExtra(RootActivity.EXTRA_BOOLEAN_UI, showUi);
		intent.putExtra(RootActivity.EXTRA_STRING_TXT, defaultText);
		intent.putExtra(RootActivity.EXTRA_INT_SYMBOLS, symbolsMask);
		intent.putExtra(RootActivity.EXTRA_BOOLEAN_LANDSCAPE, forceLandscape);
		activity.startActivity(intent);
	}

	public static void launchPhoto(Activity activity, String type) {
		// The type string is passed on unchanged as the "type" extra.
		Intent intent = new Intent(activity, PhotoActiviy.class);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}
	
	public static void launchShowAction(Activity activity ) {
		// Posts what code 100, so openActionSheet builds the dialog on the handler's thread.
		DEFAULT_ACTIVITY.sendMessage(100);
	}

	public static void debugLog(String str) {
		Log.d("Tgo", "str = " + str);
	}

	public void CloseCamera() {
		// Only cancels the sheet; unlike ShowActionSheet, this activity stays open.
		if (alertDialog != null)
			alertDialog.cancel();
	}

	public void OpenPhoto() {
		// Unity is told first, then the sheet is cancelled.
		UnityPlayer.UnitySendMessage("Main Camera", "OnclickPhotos", "");
		CloseCamera();
	}

	public void OpenScanner() {
		UnityPlayer.UnitySendMessage("Main Camera", "OnclickLaunchScanner", "");
		CloseCamera();
	}

	public void getDeviceCode() {
		String id = getDeviceId_2();
		debugLog("getDeviceCode = " + id);
		UnityPlayer.UnitySendMessage("Main Camera", "OnclickGetDeviceUnicMark",
				id);
	}

	/**
	 * Tries the Wi-Fi MAC, then the IMEI, then the SIM serial, each with its own prefix, for
	 * example "imei" followed by the IMEI. The MAC is skipped when it is the fixed placeholder
	 * that recent platforms give every app. Any exception, such as a null from one lookup, skips
	 * the remaining sources and gives "id" plus a random UUID, which differs on every call.
	 */
	public String getDeviceId_2() {
		// The catch block appends to this same builder. Each return above appends and converts in
		// one step, so the builder is still empty when an exception lands there, and the result is
		// just "id" plus a UUID.
		StringBuilder deviceId = new StringBuilder();
		try {
			WifiManager wifi = (WifiManager) DEFAULT_ACTIVITY
					.getSystemService(Context.WIFI_SERVICE);
			String macAddress = wifi.getConnectionInfo().getMacAddress();
			if (macAddress.length() > 0 && !macAddress.equals("02:00:00:00:00:00")) {
				return deviceId.append("wifi").append(macAddress).toString();
			}

			TelephonyManager phone = (TelephonyManager) DEFAULT_ACTIVITY
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = phone.getDeviceId();
			if (imei.length() > 0) {
				return deviceId.append("imei").append(imei).toString();
			}
			String sn = phone.getSimSerialNumber();
			if (sn.length() > 0) {
				return deviceId.append("sn").append(sn).toString();
			}
			// A random UUID string is never empty, so this branch always returns when it is
			// reached.
			String uuid = UUID.randomUUID().toString();
			if (uuid.length() > 0) {
				return deviceId.append("id").append(uuid).toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
			deviceId.append("id").append(UUID.randomUUID().toString());
		}
		return deviceId.toString();
	}

	public boolean isLanguageZh() {
		// Only the language code is compared, so both zh_CN and zh_TW count as Chinese.
		return Locale.getDefault().getLanguage().equals("zh");
	}
	
	public void launchScannerImpl(boolean showUi,String defaultText,int symbolsMask, boolean forceLandscape) {
		Intent intent = new Intent(this, CameraActivity.class);
		intent.putExtra(EXTRA_BOOLEAN_UI, showUi);
		intent.putExtra(EXTRA_STRING_TXT, defaultText);
		intent.putExtra(EXTRA_INT_SYMBOLS, symbolsMask);
		intent.putExtra(EXTRA_BOOLEAN_LANDSCAPE, forceLandscape);
		startActivity(intent);
	}
	
	
    
    static {
        // Runs once, when the class is first loaded, before any instance's onCreate.
        System.loadLibrary("PluginProtocol");
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Plugins see the result before the Unity activity does.
		PluginWrapper.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Assigned right after super.onCreate so the static entry points and the handler below can
        // reach this instance.
        DEFAULT_ACTIVITY = this;
        
        PluginWrapper.init(this);
        
    	AnySDKActivity.nativeLoadPlugins();
        
    	// A no-argument Handler binds to the looper of the thread running onCreate, which is the
    	// main thread, so codes 100 and 200 are handled there; any other what code is ignored.
    	handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 100:
					openActionSheet();
					break;
				case 200:
					getDeviceCode();
					break;
				}
			}
		};
    }
    
	/**
	 * Static, so sendMessage from any instance posts to the handler built by the latest onCreate;
	 * it is null until the first onCreate.
	 */
	private static  Handler handler;
	
	public void sendMessage(int m) {
		Message msg = new Message();
		msg.what = m;
		handler.sendMessage(msg);
	}
    
    @Override
    protected void onPause() {
		// Each lifecycle override notifies PluginWrapper before calling super.
		PluginWrapper.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		PluginWrapper.onResume();
		super.onResume();
	}

	@Override
	protected void onRestart() {
		PluginWrapper.onRestart();
		super.onRestart();
	}

	@Override
	protected void onStop() {
		PluginWrapper.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		PluginWrapper.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		PluginWrapper.onNewIntent(intent);
		super.onNewIntent(intent);
	}

    public void openActionSheet() {
        // Labels follow isLanguageZh; index 0 is Scan and index 1 is Photo, matching SCAN and
        // PHOTO.
        final String[] items = new String[] { isLanguageZh() ? "扫一扫" : "Scan",isLanguageZh() ?"相册": "Photo"};
        // Cancelling the earlier sheet first keeps at most one sheet open when the request
        // repeats.
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }
        alertDialog = new AlertDialog.Builder(this)
        .setTitle("")
        .setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // which代表选择项的位置坐标
                switch (which) {
                case RootActivity.SCAN:
                	OpenScanner();
                    break;
                case RootActivity.PHOTO:
                	OpenPhoto();
                    break;
                default:
                    break;
                }
                // which is the tapped item's index, 0 or 1 here, so the toast repeats that label,
                // for example "Scan".
                Toast.makeText(RootActivity.DEFAULT_ACTIVITY, items[which],
                        Toast.LENGTH_SHORT).show();
            }
        })
        .setNegativeButton(isLanguageZh() ?"取消":"Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    	// Cancel only closes the sheet; Unity is not told.
                    	CloseCamera();
                    }
                }).create();
        alertDialog.show();
    }
 
}
