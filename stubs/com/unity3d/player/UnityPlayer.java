package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Plain stand-in for the Unity engine's view: a solid view that runs no game. It only logs the
 * calls that UnityPlayerActivity makes.
 */
public class UnityPlayer extends FrameLayout {
	public UnityPlayer(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(0, 96, 48));
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public void pause() {
		Log.i("UnityPlayer", "pause");
	}

	public void resume() {
		Log.i("UnityPlayer", "resume");
	}

	public void quit() {
		Log.i("UnityPlayer", "quit");
	}

	public void windowFocusChanged(boolean hasFocus) {
		Log.i("UnityPlayer", "windowFocusChanged " + hasFocus);
	}
}
