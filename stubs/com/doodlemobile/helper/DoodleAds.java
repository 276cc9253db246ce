package com.doodlemobile.helper;

import android.app.Activity;
import android.util.Log;

/**
 * Plain stand-in for the ads library: it loads and shows no ad. A request to show an interstitial
 * tells the listener that none could be loaded. The lifecycle calls are logged.
 */
public class DoodleAds {
	public enum VideoShowStrategy {
		FirstFirst
	}

	private static DoodleAdsListener listener;

	public static void setVideoShowStrategy(VideoShowStrategy strategy) {
		Log.i("DoodleAds", "setVideoShowStrategy " + strategy);
	}

	public static void onCreate(Activity activity, DoodleAdsListener adsListener) {
		listener = adsListener;
		Log.i("DoodleAds", "onCreate");
	}

	public static void onResume() {
		Log.i("DoodleAds", "onResume");
	}

	public static void onPause() {
		Log.i("DoodleAds", "onPause");
	}

	public static void onDestroy() {
		listener = null;
		Log.i("DoodleAds", "onDestroy");
	}

	public static void showInterstitial() {
		Log.i("DoodleAds", "showInterstitial: no ad");
		if (listener != null) {
			listener.onInterstitialAdLoadError(AdsType.Admob, 0);
		}
	}
}
