package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Plain stand-in for the game center's profile screen, whose data comes from its sign-in service,
 * which is not rebuilt here. It only shows which screen it is.
 */
public class ProfileActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		view.setText("Profile");
		setContentView(view);
	}
}
