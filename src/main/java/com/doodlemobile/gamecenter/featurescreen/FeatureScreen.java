package com.doodlemobile.gamecenter.featurescreen;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.doodlemobile.gamecenter.DoodleGames;

/**
 * A full-screen promo of one of the maker's games over an activity, shown after a delay. A tap
 * opens the game's store page; any key closes it.
 */
public class FeatureScreen {
	private static Activity sActivity = null;
	private static View sView = null;
	private static final Handler sHandler = new Handler(Looper.getMainLooper());
	private static final Runnable SHOW = new Runnable() {
		@Override
		public void run() {
			show();
		}
	};

	public static void SetOnFeatureScreen(Activity activity, float seconds) {
		close();
		sActivity = activity;
		sHandler.postDelayed(SHOW, (long) (seconds * 1000));
	}

	public static void setActiveFromDelay() {
		sHandler.removeCallbacks(SHOW);
		show();
	}

	public static void setInactiveThisTime() {
		sHandler.removeCallbacks(SHOW);
	}

	public static boolean onKeyDown(int keyCode, KeyEvent event) {
		if (!isShowing()) {
			return false;
		}
		close();
		return true;
	}

	public static boolean isShowing() {
		return sView != null;
	}

	/**
	 * Removes the screen shown and drops a pending show.
	 */
	public static void close() {
		sHandler.removeCallbacks(SHOW);
		if (sView != null) {
			((ViewGroup) sView.getParent()).removeView(sView);
			sView = null;
		}
	}

	private static void show() {
		if (sActivity == null || sView != null) {
			return;
		}
		sView = DoodleGames.promoView(sActivity);
		sActivity.addContentView(sView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
