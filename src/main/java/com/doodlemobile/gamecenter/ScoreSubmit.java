package com.doodlemobile.gamecenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Saves a score in the game center's local list, kept in SharedPreferences. The listener hears the
 * outcome through the main looper, so it may be set after submit.
 */
public class ScoreSubmit {
	public interface onSubmitScoreListener {
		void onSuccess();

		void onFailed(int errorCode);
	}

	/**
	 * The error code given to onFailed when the score could not be saved.
	 */
	public static final int ERROR_SAVE_FAILED = 1;
	private static final String PREFS = "gamecenter_scores";
	private static final String KEY = "scores";

	private onSubmitScoreListener mListener = null;

	public void setOnSubmitScoreListener(onSubmitScoreListener listener) {
		mListener = listener;
	}

	public void submit(Context context, int score) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String scores = prefs.getString(KEY, "");
		final boolean saved = prefs.edit().putString(KEY, scores.isEmpty() ? "" + score : scores + "," + score).commit();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mListener == null) {
					return;
				}
				if (saved) {
					mListener.onSuccess();
				} else {
					mListener.onFailed(ERROR_SAVE_FAILED);
				}
			}
		});
	}

	/**
	 * The saved scores, best first.
	 */
	public static List<Integer> getScores(Context context) {
		String scores = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
		List<Integer> list = new ArrayList<Integer>();
		for (String score : scores.split(",")) {
			if (!score.isEmpty()) {
				list.add(Integer.valueOf(score));
			}
		}
		Collections.sort(list, Collections.reverseOrder());
		return list;
	}
}
