/*
 * Shows an English-only Scan/Photo sheet as soon as the activity is created and relays the choice
 * to Unity's "Main Camera" object through UnitySendMessage. It works like the sheet in
 * RootActivity, but here both CloseCamera and the cancel listener call finish.
 */
package com.brirezo.defence;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

/**
 * Activity that exists only to show the Scan/Photo sheet. It closes itself after any choice,
 * after Cancel, or when the sheet is dismissed with the back key or a touch outside it.
 */
public class ShowActionSheet extends Activity {

	
	Dialog alertDialog = null;
	 public final static int SCAN = 0;
	 public final static int PHOTO = 1;
	 public final static int CANCLE = 2;
	 /**
	  * Newest instance, used as the toast Context inside the item listener.
	  */
	 public static ShowActionSheet DEFAULT_ACTIVITY;
	 
	    /**
	     * Cancels the sheet and then finishes the activity; both item choices and the Cancel
	     * button end here.
	     */
	    public void CloseCamera(){
			if(alertDialog!=null)
				alertDialog.cancel();
			finish();
		}
	    
	    public void OpenPhoto(){
	    	UnityPlayer.UnitySendMessage("Main Camera", "OnclickPhotos", "");
			CloseCamera();
		}
	    
	    public void OpenScanner(){
	    	UnityPlayer.UnitySendMessage("Main Camera", "OnclickLaunchScanner", "");
			CloseCamera();
		}
	 
	 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DEFAULT_ACTIVITY = this;
        Log.d("Tgo", "aaaaaaaaaaaaaaaa");
        // The dialog opens inside onCreate, and no content view is set, so the sheet is all the
        // activity shows.
        openActionSheet();
        Log.d("Tgo", "bbbbbbbbbbbbbbbb");
    }
    public void openActionSheet() {
        // Index 0 is Scan and index 1 is Photo, matching SCAN and PHOTO.
        final String[] items = new String[] { "Scan","Photo"};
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
                case ShowActionSheet.SCAN:
                	OpenScanner();
                    break;
                case ShowActionSheet.PHOTO:
                	OpenPhoto();
                    break;
                default:
                    break;
                }
                Toast.makeText(ShowActionSheet.DEFAULT_ACTIVITY, items[which],
                        Toast.LENGTH_SHORT).show();
            }
        })
        .setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    	CloseCamera();
                    }
                })
        .setOnCancelListener(new DialogInterface.OnCancelListener() {
            // Handles a dismissal without a button, such as the back key or a touch outside, so
            // the activity does not stay open with no sheet.
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        }).create();
        alertDialog.show();
    }
}
