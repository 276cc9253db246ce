package com.flurry.android;

import android.content.Context;
import android.util.Log;

/** Plain stand-in for the Flurry analytics agent: it sends nothing and logs its calls. */
public class FlurryAgent {
	public static void setVersionName(String versionName) {
		Log.i("FlurryAgent", "setVersionName " + versionName);
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.i("FlurryAgent", "onStartSession " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i("FlurryAgent", "onEndSession");
	}

	public static class Builder {
		public Builder withLogEnabled(boolean enabled) {
			return this;
		}

		public void build(Context context, String apiKey) {
			Log.i("FlurryAgent", "build " + apiKey);
		}
	}
}
