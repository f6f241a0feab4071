// Stand-in for the code-scanner plugin's camera activity, which launchScannerImpl starts: a plain
// Activity with no camera.
package com.c4mprod.ezcodescanner.camera;

import android.app.Activity;

public class CameraActivity extends Activity {
}
