/*
 * Builds the dialog's content in onCreate: a padded promo label for a randomly picked game, with a
 * button below it in a vertical layout. The button reads the label's text back as the package
 * name, so it opens the same game the label shows.
 */
package com.doodlemobile.gamecenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A promo of one of the maker's games; its button opens the game's store page.
 */
public class PromoteDialog extends Dialog {
	public PromoteDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The label itself is clickable too and opens the same store page.
		final TextView promo = DoodleGames.promoView(getContext());
		promo.setPadding(48, 48, 48, 48);
		Button button = new Button(getContext());
		button.setText("Get it");
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DoodleGames.openStore(getContext(), promo.getText().toString());
			}
		});
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(promo);
		layout.addView(button);
		setContentView(layout);
	}
}
