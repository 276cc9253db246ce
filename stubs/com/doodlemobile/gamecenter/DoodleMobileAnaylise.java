package com.doodlemobile.gamecenter;

import android.content.Context;
import android.util.Log;

/** Plain stand-in for the game center's analytics: it sends nothing and logs the call. */
public class DoodleMobileAnaylise {
	public static void onStop(Context context) {
		Log.i("DoodleMobileAnaylise", "onStop");
	}
}
