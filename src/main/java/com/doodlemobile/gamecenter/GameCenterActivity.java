package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the game center screen named by the "classname" extra, then finishes.
 */
public class GameCenterActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent();
		intent.setClassName(this, getIntent().getStringExtra("classname"));
		startActivity(intent);
		finish();
	}
}
