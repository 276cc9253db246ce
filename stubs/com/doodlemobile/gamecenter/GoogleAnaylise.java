package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.util.Log;

/** Plain stand-in for the game center's Google analytics: it sends nothing and logs the calls. */
public class GoogleAnaylise {
	public static void start(Activity activity) {
		Log.i("GoogleAnaylise", "start");
	}

	public static void stop() {
		Log.i("GoogleAnaylise", "stop");
	}
}
