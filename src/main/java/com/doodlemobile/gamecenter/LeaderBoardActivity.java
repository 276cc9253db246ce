/*
 * Shows the saved scores as a plain list. They are read once in onCreate, so a score submitted
 * while the screen is open appears only after it is created again.
 */
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the scores that ScoreSubmit saved, best first.
 */
public class LeaderBoardActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<Integer>(this, android.R.layout.simple_list_item_1,
				ScoreSubmit.getScores(this)));
		setContentView(list);
	}
}
