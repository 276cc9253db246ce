package com.doodlemobile.gamecenter;

import android.content.Context;
import android.util.Log;

/** Plain stand-in for the game center's session service: it sends nothing and logs the call. */
public class DoodleMobile {
	public static void onStartSession(Context context, String appId) {
		Log.i("DoodleMobile", "onStartSession " + appId);
	}
}
