/*
 * Has no layout of its own: its whole life is one startActivityForResult round trip, opened in
 * onCreate and closed in onActivityResult, which calls finish() whatever the result is.
 */
package com.brirezo.defence;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import com.unity3d.player.UnityPlayer;

/**
 * Opens the album picker for the MIME type in the "type" extra. A picked photo's URI is sent to
 * Unity; after a pick, or after the user backs out, the activity finishes.
 */
public class PhotoActiviy extends Activity {

	public final static int PICK = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getIntent().getStringExtra("type"));
		startActivityForResult(intent, PICK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel, or a result with no data intent, sends nothing to Unity. requestCode is not
		// checked, since PICK is the only request this activity makes.
		if (resultCode == RESULT_OK && data != null) {
			UnityPlayer.UnitySendMessage("Main Camera", "OnclickGetPhoto", data.getData().toString());
		}
		finish();
	}
}
