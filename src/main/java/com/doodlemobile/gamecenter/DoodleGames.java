package com.doodlemobile.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

/**
 * The maker's other games that the promos show, from the string array doodle_games. An entry's
 * label is its package name, and a tap opens its store page.
 */
public class DoodleGames {
	private static final Random random = new Random();

	public static String[] list(Context context) {
		return context.getResources().getStringArray(R.array.doodle_games);
	}

	public static String pick(Context context) {
		String[] games = list(context);
		return games[random.nextInt(games.length)];
	}

	/**
	 * If no activity handles the market: scheme, startActivity throws and a toast is shown
	 * instead.
	 */
	public static void openStore(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(context, "Market Not Work", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * A promo of one of the games: its label on a solid colour; a tap opens its store page.
	 */
	public static TextView promoView(final Context context) {
		final String game = pick(context);
		TextView view = new TextView(context);
		view.setText(game);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(Color.rgb(230, 81, 0));
		view.setGravity(Gravity.CENTER);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openStore(context, game);
			}
		});
		return view;
	}
}
