package com.doodlemobile.gamecenter.moregames;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the list of the maker's games as its screen.
 */
public class MoreGamesActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MoreGamesLayout.createList(this));
	}
}
