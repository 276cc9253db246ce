/*
 * Test screen with one button per game-center feature. Profile, leaderboard and friends open
 * GameCenterActivity with the target screen's class name as an extra. Other buttons open the
 * more-games screens, submit a score or start the ad activity. The feature screen is set up at
 * creation, key presses go first to the feature screen and then to the more-games overlay, and
 * onStart and onStop pair the analytics start and stop calls.
 */
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.doodlemobile.gamecenter.featurescreen.FeatureScreen;
import com.doodlemobile.gamecenter.moregames.MoreGamesActivity;
import com.doodlemobile.gamecenter.moregames.MoreGamesLayout;

import java.util.Random;

public class GameTestActivity extends Activity{
	private Activity mActivity = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		
		inflateButtons();
		
		FeatureScreen.SetOnFeatureScreen(this, 10.0f);
	}
	
	/**
	 * Inflate the view
	 */
	void inflateView(){
		setContentView(R.layout.main);
	}
	
	/**
	 * Inflate the test layout which contains 7 buttons.
	 */
	void inflateButtons(){
		// setContentView must come first, because the findViewById calls below only find views in
		// this layout. An ID missing from the layout would make setOnClickListener throw.
		setContentView(R.layout.gamecenter_main);
		findViewById(R.id.profile).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(GameTestActivity.this, GameCenterActivity.class);
				// The target screen is passed as a fully qualified class name under the
				// "classname" key.
				intent.putExtra("classname", "com.doodlemobile.gamecenter.ProfileActivity");
				startActivity(intent);				
			}
		});
		
		findViewById(R.id.leaderboard).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GameTestActivity.this, GameCenterActivity.class);
				intent.putExtra("classname", "com.doodlemobile.gamecenter.LeaderBoardActivity");
				startActivity(intent);	
			}
		});
		
		findViewById(R.id.friends).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GameTestActivity.this, GameCenterActivity.class);
				intent.putExtra("classname", "com.doodlemobile.gamecenter.FriendsActivity");
				startActivity(intent);	
			}
		});
		
		
		findViewById(R.id.submitscore).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				ScoreSubmit sb = new ScoreSubmit();
			    // Each click creates a new Random seeded with 100, so its first nextInt(100) is
			    // the same value every time and every submission sends the same score.
			    sb.submit(getBaseContext(), new Random(100).nextInt(100));
			    sb.setOnSubmitScoreListener(new ScoreSubmit.onSubmitScoreListener() {
					
					@Override
					public void onSuccess() {
						//toast my prompts
						Toast.makeText(getBaseContext(), "on listener: Submit Score Success.", Toast.LENGTH_SHORT).show();
					}
					
					@Override
					public void onFailed(int errorCode) {
						
						
					}
				});
			}
		});
				
		
		findViewById(R.id.moregames).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GameTestActivity.this, MoreGamesActivity.class);
				startActivity(intent);
			}			
		});
              
        findViewById(R.id.moregameslayout).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// mActivity is used because inside the anonymous listener "this" refers to the
				// listener, not the activity.
				MoreGamesLayout.showMoreGames(mActivity);
			}			
		});
        
        findViewById(R.id.dialog).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GameTestActivity.this, GameAdActivity.class);
				startActivity(intent);				
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Because || short-circuits, the more-games overlay sees the key only if the feature
		// screen did not consume it. Default handling runs only if neither consumed it.
		if(FeatureScreen.onKeyDown(keyCode, event) || MoreGamesLayout.onMoreGamesKeyDown(keyCode, event))
			return true;
		else
			return super.onKeyDown(keyCode, event);
	};	
	
	@Override
	protected void onStart() {
		super.onStart();
		// The analytics session starts each time the activity becomes visible, and onStop ends it,
		// so these calls must stay paired.
		DoodleMobile.onStartSession(this, "x10001");
		GoogleAnaylise.start(this);
	}
	
	
	@Override
	protected void onStop() {
		super.onStop();
		DoodleMobileAnaylise.onStop(this);
		GoogleAnaylise.stop();
	}
	
	private final Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// message 1 activates the Feature Screen, anything else deactivates it for this time
			if(msg.what == 1)
			{
				FeatureScreen.setActiveFromDelay();
			}
			else
			{
				FeatureScreen.setInactiveThisTime();
			}
		}
	};
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// DIALOG_PROMOTE_DIALOG builds a PromoteDialog with the NobackDialog style. Any other id
		// falls back to the default behaviour.
		if (id == DIALOG_PROMOTE_DIALOG) {
			return new PromoteDialog(GameTestActivity.this, R.style.NobackDialog);
		}
		return super.onCreateDialog(id);
	}
	
	public static final int DIALOG_PROMOTE_DIALOG = 100001;

}
