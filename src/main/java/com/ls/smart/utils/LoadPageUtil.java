/*
 * Shows a full-screen loading dialog over an activity and hides it again, keeping the current
 * dialog in a static field that show and dismiss share.
 */
package com.ls.smart.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.WindowManager;

import com.ls.smart.R;

public class LoadPageUtil {
	public static AlertDialog dialog;
	public static void show(final Activity activity){
		Log.e("loadpage", "show");
		dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		dialog.setContentView(R.layout.dialog_load_page);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width =WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(params);
		// Cancelling, for example with the back key, finishes the whole activity; the next line
		// stops outside touches from cancelling.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				activity.finish();
			}
		});
		dialog.setCanceledOnTouchOutside(false);
	}
	/**
	 * Must follow a show call, because dialog stays null until then.
	 */
	public static void dismiss(){
		Log.e("loadpage", "dismiss");
		if(dialog.isShowing())
			dialog.dismiss();
	}
}
