/*
 * Hosts the Unity game and ties it to the Doodle platform, Doodle ads, Flurry and Facebook
 * analytics, and the daily reminder notifications. The feature-view, feature-icon, rating and
 * leaderboard methods do no work themselves. They post a message code to the handler field, whose
 * handleMessage calls a private _internal method, so that work runs on the handler's looper.
 * Lifecycle callbacks forward to Platform, DoodleAds and FlurryAgent in matching pairs: onStart
 * with onStop, and onResume with onPause. The quitFlag, gameMode and startStatistics fields are
 * state set and read through the public accessors, and quitFlag decides whether the back key ends
 * the process.
 */
package com.threed.bowling;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.doodlemobile.gamecenter.GameCenterActivity;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.ScoreSubmit;
import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.BannerConfig;
import com.doodlemobile.helper.DAdsConfig;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.DoodleAdsListener;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;

public class MainActivity extends UnityPlayerActivity implements DoodleAdsListener {
	public static String UnityPlatformObjName = "Platform";

	/**
	 * Message codes for this activity's own handler. They only need to be distinct from each other
	 * and are not the codes sent to the Platform handler.
	 */
	private static final int MSG_SHOW_FEATURE_VIEW = 1;
	private static final int MSG_DISMISS_FEATURE_VIEW = 2;
	private static final int MSG_GO_TO_LEADERBOARD = 3;
	private static final int MSG_SHOW_FEATURE_ICON = 4;
	private static final int MSG_DISMISS_FEATURE_ICON = 5;
	private static final int MSG_RATE_APP = 6;
	private static final int WHAT_DISMISS_LOADING = 10;
	private static final int WHAT_FEATURE_SCREEN_ON = 8;
	private static final int WHAT_MORE_GAME = 11;


	/**
	 * Set in onCreate; showFeatureIcon measures the five-second minimum loading time from this
	 * moment.
	 */
	private long startTime;
	/**
	 * Overlay looked up in setupUI and null until then, which is why the handler cases check it
	 * for null.
	 */
	private RelativeLayout loadingView = null;
	/**
	 * When true, the back key schedules reminders and kills the process; onCreate sets it to true.
	 */
	private boolean quitFlag;
	private int gameMode;

	/**
	 * One-shot flag: setStartStatistics sets it and the read in isStartStatistics clears it.
	 */
	private boolean startStatistics;
 
	

	/**
	 * Does nothing while Platform has no activity registered.
	 */
	private void _internalMoreGame() {
		if (Platform.getActivity() == null) {
			return;
		}

		// Platform handler message 2: more games
		Platform.getHandler(this).sendEmptyMessage(2);
	}

	
	private void _internalShowSmallFullScreen(){
		Log.i("DevTag", "_internalShowFullScreenSmall");
		DoodleAds.showInterstitial();
	}

	private void _internalShowFeatureView() {
		// Platform handler message 5: load feature view in the given area
		final Message msg = Message.obtain(Platform.getHandler(this),
				5,
				new Rect(0, 700, 480, 800));
		Platform.getHandler(this).sendMessage(msg);
	}

	private void _internalDismissFeatureView() {
		if (Platform.getActivity() == null) {
			return;
		}

		// Platform handler message 6: hide feature view
		Platform.getHandler(this).sendEmptyMessage(6);
	}

	/**
	 * Uses the same Platform message code 5 as the feature view, but adds two int arguments and
	 * passes a strip at the top of the area.
	 */
	private void _internalShowFeatureIcon() {
		final Message message = Message.obtain(Platform.getHandler(this), 5, 14, 10,
				new Rect(0, 0, 480, 100));
		Platform.getHandler(this).sendMessage(message);
	}

	private void _internalDismissFeatureIcon() {
		if (Platform.getActivity() == null) {
			return;
		}

		// Sends the same hide message 6 as _internalDismissFeatureView.
		Platform.getHandler(this).sendEmptyMessage(6);
	}

	private void _internalGotoLeaderBoarder() {
		// The leaderboard class name travels in the "classname" extra of the GameCenterActivity
		// intent.
		Intent intent = new Intent(this, GameCenterActivity.class);
		intent.putExtra("classname", "com.doodlemobile.gamecenter.LeaderBoardActivity");
		startActivity(intent);
	}

	/**
	 * Shows the submit dialog while the score is saved; on success the leaderboard opens.
	 */
	private void _internalSubmitScore(int score) {
		final Dialog dialog = createSubmitScoreDialog();
		dialog.show();
		ScoreSubmit submit = new ScoreSubmit();
		submit.submit(this, score);
		submit.setOnSubmitScoreListener(new ScoreSubmit.onSubmitScoreListener() {
			@Override
			public void onSuccess() {
				dialog.dismiss();
				_internalGotoLeaderBoarder();
			}

			@Override
			public void onFailed(int errorCode) {
				dialog.dismiss();
			}
		});
	}

	private void _internalDirectToMarket() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		String url = "market://details?id=" + getPackageName();
		Uri uri = Uri.parse(url);
		i.setData(uri);
		// startActivity throws when no app handles the market scheme, so a toast is shown instead
		// of crashing.
		try {
			startActivity(i);
		} catch (Exception e) {
			Toast.makeText(this, "Market Not Work", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Created with the activity, so it handles messages on that thread's looper; the public
	 * request methods all funnel through it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SHOW_FEATURE_VIEW:
				_internalShowFeatureView();
				break;
			case MSG_DISMISS_FEATURE_VIEW:
				_internalDismissFeatureView();
				break;
			case MSG_SHOW_FEATURE_ICON:
				_internalShowFeatureIcon();
				break;
			case MSG_DISMISS_FEATURE_ICON:
				_internalDismissFeatureIcon();
				break;
			case MSG_RATE_APP:
				_internalDirectToMarket();
				break;
			case MSG_GO_TO_LEADERBOARD:
				// The score arrives in arg1, which gotoLeaderBoarder fills in.
				_internalSubmitScore(msg.arg1);
				break;
			case WHAT_DISMISS_LOADING:
				// The visibility check makes repeated dismiss messages harmless.
				if (loadingView != null && loadingView.getVisibility() != View.GONE)
				{
					loadingView.setVisibility(View.GONE);
				}
				break;
			case WHAT_FEATURE_SCREEN_ON:
				if (loadingView != null && loadingView.getVisibility()  != View.VISIBLE)
				{
					loadingView.setVisibility(View.VISIBLE);
				}
				break;
			case WHAT_MORE_GAME:
				_internalMoreGame();
				break;

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Failures while entering immersive mode are only logged, and startup continues.
		try {
			hideBar();
		}catch (Exception e) {
			e.printStackTrace();
		}

		initFlurry();
		try {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Start of the loading period that showFeatureIcon measures.
		startTime = System.currentTimeMillis();
		// Platform and DoodleAds are initialised before setupUI inflates the overlay, and
		// DoodleAds gets this activity as its listener.
		Platform.onCreate(this, false, true);
		DoodleAds.setVideoShowStrategy(DoodleAds.VideoShowStrategy.FirstFirst);
		DoodleAds.onCreate(this,this);
		setupUI();

		// Defaults: the back key quits, the mode is 0 and no statistics are pending.
		quitFlag = true;
		gameMode = 0;
		startStatistics = false;

		// Facebook SDK setup runs only on API 15 and above; any exception is logged and startup
		// goes on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			try {
				FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
				FacebookSdk.sdkInitialize(getApplicationContext());
				AppEventsLogger.activateApp(this);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns null, so no banner configs are given.
	 */
	@Override
	public BannerConfig[] getAdmobBannerConfigs() {
		return null;
	}

	@Override
	public DAdsConfig[] getInterstitialConfigs() {
		// A single Admob interstitial unit.
		return new DAdsConfig[]{
			new DAdsConfig(AdsType.Admob,"ADMOB_INTERSTITIAL_UNIT_ID"),
		};
	}

	@Override
	public DAdsConfig[] getVideoAdsConfigs() {
		return null;
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	/**
	 * The ad callbacks below are left empty, so the game takes no action on ad load, close or
	 * error events.
	 */
	@Override
	public void onInterstitialAdLoaded() {

	}

	@Override
	public void onInterstitialAdLoadError(AdsType adsType, int i) {
		
	}

	@Override
	public void onInterstitialAdClosed() {

	}

	/**
	 * Returns 0 for any requested banner height.
	 */
	@Override
	public int onAdaptiveBannerHeight(int i) {
		return 0;
	}

	@Override
	public void onVideoAdsReady(AdsType adsType) {

	}

	@Override
	public void onVideoAdsSkipped(AdsType type) {

	}

	@Override
	public void onVideoAdLoadError(AdsType adsType, int err) {

	}

	@Override
	public void onVideoAdsClosed(AdsType type) {

	}

	@Override
	public void onVideoAdShowFailed(AdsType adsType) {

	}

	@Override
	public void onVideoShowStart(AdsType adsType) {

	}


	private void setupUI() {
		// Adds the main layout on top of the existing content at full size, so the fake_loading
		// overlay covers the game view.
		View contentView = getLayoutInflater().inflate(R.layout.main, null);
		addContentView(contentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		loadingView = (RelativeLayout) findViewById(R.id.fake_loading);

	}

	public void showFeatureView() {
		handler.sendEmptyMessage(MSG_SHOW_FEATURE_VIEW);
	}

	public void dismissFeatureView() {
		handler.sendEmptyMessage(MSG_DISMISS_FEATURE_VIEW);
	}

	/**
	 * Schedules the loading overlay to hide so it stays up for at least 5 s after onCreate. Called
	 * 3200 ms after start, the delay is 1800 ms; called after 7000 ms, the negative delay is
	 * clamped to 0. Nothing is scheduled when the overlay is already hidden.
	 */
	public void showFeatureIcon() {
		if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
			long time = 5000 - (System.currentTimeMillis() - startTime);
			if (time < 0) {
				time = 0;
			}
			handler.sendEmptyMessageDelayed(WHAT_DISMISS_LOADING, time);
			Log.i("Loading", "dismissloading");

		}
	}

	/**
	 * Shows the feature icon strip through MSG_SHOW_FEATURE_ICON.
	 */
	public void showFeatureBar() {
		handler.sendEmptyMessage(MSG_SHOW_FEATURE_ICON);
	}

	public void dismissFeatureIcon() {
		handler.sendEmptyMessage(MSG_DISMISS_FEATURE_ICON);
	}

	public void rateApp() {
		handler.sendEmptyMessage(MSG_RATE_APP);
	}

	/**
	 * Puts the score in arg1 so the handler can submit it on its own thread.
	 */
	public void gotoLeaderBoarder(int score) {
		Message message = handler.obtainMessage(MSG_GO_TO_LEADERBOARD);
		message.arg1 = score;
		handler.sendMessage(message);
	}

	public void setQuitFlag() {
		quitFlag = true;
	}

	public void clearQuitFlag() {
		quitFlag = false;
	}

	public void setStartStatistics() {
		startStatistics = true;
	}

	/**
	 * Reads and then clears the flag, so only the first call after setStartStatistics returns
	 * true.
	 */
	public boolean isStartStatistics() {
		boolean ret = startStatistics;
		startStatistics = false;
		return ret;
	}

	public void setGameMode(int mode) {
		gameMode = mode;
	}

	public int getGameMode() {
		return gameMode;
	}

	@Override
	protected void onStart() {
		super.onStart();
		Platform.onStart();
		// Opens a Flurry session that onEndSession in onStop closes.
		FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Reapplies the immersive flags whenever focus returns, because the system can show the
		// bars again after swipes or dialogs.
		if (hasFocus) {
			hideBar();
		}
	}

	private void hideBar() {
		// On KitKat (API 19) and above this sets sticky immersive full screen with hidden
		// navigation; older versions keep the bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View contentView = findViewById(android.R.id.content);
			contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Platform.onResume();
		DoodleAds.onResume();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While Platform's small full screen is showing, any key only hides it and the key is
		// consumed.
		if (Platform.isFullScreenSmallShowing()) {
			// Platform handler message 16: hide the small full screen
			Platform.getHandler(this).sendEmptyMessage(16);
			return true;
		}

		// Back with quitFlag set schedules the reminders first, then finishes the activity and
		// kills the process. With quitFlag cleared, the key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && quitFlag == true) {
			setNotificationAlarm();
			MainActivity.this.finish();
			Process.killProcess(Process.myPid());
			System.exit(0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Platform.onPause();
		DoodleAds.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Platform.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Platform.onDestroy();
		DoodleAds.onDestroy();
	}

	/**
	 * Posts WHAT_MORE_GAME so _internalMoreGame runs on the handler's thread.
	 */
	private void internalMoreGame() {
		handler.sendEmptyMessage(WHAT_MORE_GAME);
	}

	private Dialog createSubmitScoreDialog() {
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("Submit Score");
		progressDialog.setMessage("Submitting score");
		// Cancelable, so the user can close the dialog before either submit callback fires.
		progressDialog.setCancelable(true);
		return progressDialog;
	}

	private void initFlurry() {
		PackageManager pm = getPackageManager();
		PackageInfo pi = null;
		// Fallback version name reported to Flurry when the package lookup fails.
		String versionName = "Unknown";
		try {
			pi = pm.getPackageInfo(getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		FlurryAgent.setVersionName(versionName);
		// Flurry is built with logging turned off before onStart opens a session.
		new FlurryAgent.Builder().withLogEnabled(false).build(this, "FLURRY_API_KEY");
	}

	public void clearNotification() {
		MyReceiver.cancelAll(this);
	}

	public void setNotificationAlarm() {
		Log.i("Notification", "setNotificationAlarm");

		// Cancels first so that repeated calls replace the old schedule instead of adding to it;
		// add then reuses request codes 0 to 8.
		MyReceiver.cancelAll(this);
		MyReceiver.add(this);
	}
}
