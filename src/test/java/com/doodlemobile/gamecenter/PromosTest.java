/*
 * Exercises the promo helpers directly on a bare Activity: the delayed feature screen, its manual
 * show and cancel, the more-games overlay and the more-games screen. Delays are checked by idling
 * the main looper in exact steps. Started activities are read from the shadow rather than
 * launched.
 */
package com.doodlemobile.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.doodlemobile.gamecenter.featurescreen.FeatureScreen;
import com.doodlemobile.gamecenter.moregames.MoreGamesActivity;
import com.doodlemobile.gamecenter.moregames.MoreGamesLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PromosTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * The last content child is the newest view added with addContentView.
	 */
	private View top(Activity host) {
		ViewGroup content = host.findViewById(android.R.id.content);
		return content.getChildAt(content.getChildCount() - 1);
	}

	private String startedUri() {
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void featureScreenShowsAfterItsDelayOpensStoreAndClosesOnAnyKey() {
		FeatureScreen.SetOnFeatureScreen(activity, 2f);
		// With a 2 second delay, 1999 ms leaves the show pending, and one more millisecond runs
		// it.
		idle(1999);
		assertFalse(FeatureScreen.isShowing());
		idle(1);
		assertTrue(FeatureScreen.isShowing());

		TextView promo = (TextView) top(activity);
		promo.performClick();
		assertEquals("market://details?id=" + promo.getText(), startedUri());

		// Any key closes the screen and is consumed. Once nothing shows, onKeyDown returns false,
		// even for back.
		assertTrue(FeatureScreen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null));
		assertNull(promo.getParent());
		assertFalse(FeatureScreen.onKeyDown(KeyEvent.KEYCODE_BACK, null));
	}

	@Test
	public void featureScreenInactiveThisTimeDropsThePendingShowAndActiveShowsNow() {
		FeatureScreen.SetOnFeatureScreen(activity, 1f);
		// Cancelling right after scheduling means that even 2000 ms of idling, past the 1 second
		// delay, shows nothing.
		FeatureScreen.setInactiveThisTime();
		idle(2000);
		assertFalse(FeatureScreen.isShowing());

		// Shows at once, without any idling.
		FeatureScreen.setActiveFromDelay();
		assertTrue(FeatureScreen.isShowing());
		// The class has no tearDown, so the static screen would otherwise stay into the next test.
		FeatureScreen.close();
	}

	@Test
	public void moreGamesOverlayOpensStoreAndClosesOnBackOnly() {
		MoreGamesLayout.showMoreGames(activity);
		ListView list = (ListView) top(activity);
		String[] games = DoodleGames.list(activity);
		assertEquals(games.length, list.getAdapter().getCount());
		// Clicking position 3 must open the store page of the fourth entry of the same array the
		// adapter holds.
		list.performItemClick(null, 3, 3);
		assertEquals("market://details?id=" + games[3], startedUri());

		assertFalse(MoreGamesLayout.onMoreGamesKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null));
		assertTrue(MoreGamesLayout.onMoreGamesKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertNull(list.getParent());
		// A second back press finds no overlay and is not consumed.
		assertFalse(MoreGamesLayout.onMoreGamesKeyDown(KeyEvent.KEYCODE_BACK, null));
	}

	@Test
	public void moreGamesScreenListsTheGames() {
		Activity screen = Robolectric.buildActivity(MoreGamesActivity.class).setup().get();
		ListView list = (ListView) top(screen);
		assertEquals("com.wordsmobile.slot", list.getAdapter().getItem(0));
		assertEquals(14, list.getAdapter().getCount());
	}
}
