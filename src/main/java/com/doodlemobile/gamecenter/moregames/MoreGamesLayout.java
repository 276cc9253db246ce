/*
 * Lists the game package names from DoodleGames, either as a whole screen through createList or as
 * an overlay added over a host activity's content. Only one overlay is tracked, in sLayout. The
 * host must pass its key presses to onMoreGamesKeyDown so that back can remove the overlay.
 */
package com.doodlemobile.gamecenter.moregames;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.doodlemobile.gamecenter.DoodleGames;

/**
 * The list of the maker's games, a tap opening that game's store page. showMoreGames lays it over
 * an activity, and the back key closes it.
 */
public class MoreGamesLayout {
	private static View sLayout = null;

	public static void showMoreGames(Activity activity) {
		// Removes any overlay already shown before adding a new one, so sLayout never loses track
		// of a view left on screen.
		onMoreGamesKeyDown(KeyEvent.KEYCODE_BACK, null);
		sLayout = createList(activity);
		activity.addContentView(sLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public static boolean onMoreGamesKeyDown(int keyCode, KeyEvent event) {
		// Returns false for other keys or when nothing is shown, which leaves the key to the
		// host's own handling.
		if (keyCode != KeyEvent.KEYCODE_BACK || sLayout == null) {
			return false;
		}
		((ViewGroup) sLayout.getParent()).removeView(sLayout);
		sLayout = null;
		return true;
	}

	static ListView createList(final Context context) {
		final String[] games = DoodleGames.list(context);
		ListView list = new ListView(context);
		list.setBackgroundColor(Color.rgb(33, 33, 33));
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, games) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView, parent);
				view.setTextColor(Color.WHITE);
				return view;
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DoodleGames.openStore(context, games[position]);
			}
		});
		return list;
	}
}
