/*
 * Hosts a PromoteDialog as the whole screen: onCreate builds and shows it, and the activity
 * finishes once the dialog is dismissed.
 */
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Shows the promote dialog and finishes when it is dismissed.
 */
public class GameAdActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PromoteDialog dialog = new PromoteDialog(this, R.style.NobackDialog);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// Without this, the activity would stay open behind the closed dialog.
				finish();
			}
		});
		dialog.show();
	}
}
