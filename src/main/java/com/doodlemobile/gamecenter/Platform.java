package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.doodlemobile.gamecenter.featurescreen.FeatureScreen;
import com.doodlemobile.gamecenter.moregames.MoreGamesActivity;

/**
 * The game center's side of a host activity. Its handler takes the host's messages: 2 opens more
 * games, 5 shows the feature view at msg.obj's Rect, given on a 480x800 area, 6 removes it, and 16
 * hides the small full screen, which is the feature screen.
 */
public class Platform {
	private static Activity mActivity = null;
	private static Handler mHandler = null;
	private static View mFeatureView = null;

	/**
	 * Keeps the activity; the two flags are not used here.
	 */
	public static void onCreate(Activity activity, boolean flag1, boolean flag2) {
		mActivity = activity;
	}

	public static Activity getActivity() {
		return mActivity;
	}

	public static Handler getHandler(Activity activity) {
		if (mHandler == null) {
			mHandler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					handle(msg);
				}
			};
		}
		return mHandler;
	}

	private static void handle(Message msg) {
		if (mActivity == null) {
			return;
		}
		switch (msg.what) {
		case 2:
			mActivity.startActivity(new Intent(mActivity, MoreGamesActivity.class));
			break;
		case 5:
			showFeatureView((Rect) msg.obj);
			break;
		case 6:
			removeFeatureView();
			break;
		case 16:
			FeatureScreen.close();
			break;
		}
	}

	/**
	 * Scales the rect from the 480x800 area to the content's size; a new view replaces the one shown.
	 */
	private static void showFeatureView(Rect rect) {
		removeFeatureView();
		ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
		float sx = content.getWidth() / 480f;
		float sy = content.getHeight() / 800f;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Math.round(rect.width() * sx),
				Math.round(rect.height() * sy));
		params.leftMargin = Math.round(rect.left * sx);
		params.topMargin = Math.round(rect.top * sy);
		mFeatureView = DoodleGames.promoView(mActivity);
		content.addView(mFeatureView, params);
	}

	private static void removeFeatureView() {
		if (mFeatureView != null) {
			((ViewGroup) mFeatureView.getParent()).removeView(mFeatureView);
			mFeatureView = null;
		}
	}

	public static boolean isFullScreenSmallShowing() {
		return FeatureScreen.isShowing();
	}

	public static void onStart() {
		Log.i("Platform", "onStart");
	}

	public static void onResume() {
		Log.i("Platform", "onResume");
	}

	public static void onPause() {
		Log.i("Platform", "onPause");
	}

	public static void onStop() {
		Log.i("Platform", "onStop");
	}

	public static void onDestroy() {
		removeFeatureView();
		FeatureScreen.close();
		mActivity = null;
		Log.i("Platform", "onDestroy");
	}
}
