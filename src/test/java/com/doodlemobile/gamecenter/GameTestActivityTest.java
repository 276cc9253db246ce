/*
 * Drives GameTestActivity under Robolectric. The tests click its buttons and check what each one
 * starts: the game center screens, score saving, more games, the promote dialog, and the feature
 * screen that appears ten seconds after creation. The main looper is idled by hand so posted work
 * runs. Started activities are read from the shadow's queue rather than launched. FeatureScreen
 * keeps static state, so tearDown closes it; this stops a shown screen or a pending show from
 * leaking into the next test.
 */
package com.doodlemobile.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.doodlemobile.gamecenter.featurescreen.FeatureScreen;
import com.doodlemobile.gamecenter.moregames.MoreGamesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class GameTestActivityTest {
	private ActivityController<GameTestActivity> controller;
	private GameTestActivity activity;
	private long created;

	@Before
	public void setUp() {
		// Taken before setup so the ten-second delay can be measured from creation.
		created = SystemClock.uptimeMillis();
		controller = Robolectric.buildActivity(GameTestActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		FeatureScreen.close();
	}

	/**
	 * Clicks the view, runs the work now due on the main looper, then returns the next activity
	 * the host started.
	 */
	private Intent click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	private boolean key(int keyCode) {
		return activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	/**
	 * The content frame's last child is the view added most recently, such as an overlay.
	 */
	private View top() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return content.getChildAt(content.getChildCount() - 1);
	}

	@Test
	public void startsWithSevenButtonsAndFeatureScreenAfterTenSeconds() {
		int[] ids = {R.id.profile, R.id.leaderboard, R.id.friends, R.id.submitscore, R.id.moregames,
				R.id.moregameslayout, R.id.dialog};
		for (int id : ids) {
			assertTrue(activity.findViewById(id) instanceof Button);
		}
		// Idles to one millisecond short of ten seconds after creation. For example, if setup took
		// 40 ms, this idles 9959 ms, and one more millisecond must then bring the screen up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 9999 - SystemClock.uptimeMillis()));
		assertFalse(FeatureScreen.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(FeatureScreen.isShowing());
		// A non-back key is consumed while the feature screen shows, and it closes the screen.
		assertTrue(key(KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(FeatureScreen.isShowing());
	}

	@Test
	public void moreGamesLayoutLiesOverTheScreenAndClosesOnBackOnly() {
		// Drops the pending feature screen so only the overlay ends up on top.
		FeatureScreen.close();
		click(R.id.moregameslayout);
		View list = top();
		assertTrue(list instanceof ListView);
		// Other keys are passed on and the overlay stays.
		assertFalse(key(KeyEvent.KEYCODE_VOLUME_UP));
		assertTrue(key(KeyEvent.KEYCODE_BACK));
		assertNull(list.getParent());
	}

	@Test
	public void profileLeaderboardAndFriendsOpenThroughGameCenter() {
		int[] ids = {R.id.profile, R.id.leaderboard, R.id.friends};
		Class<?>[] screens = {ProfileActivity.class, LeaderBoardActivity.class, FriendsActivity.class};
		for (int i = 0; i < ids.length; i++) {
			Intent intent = click(ids[i]);
			assertEquals(GameCenterActivity.class.getName(), intent.getComponent().getClassName());
			// Creating the forwarding activity with the captured intent shows that it starts the
			// named screen and finishes itself.
			Activity center = Robolectric.buildActivity(GameCenterActivity.class, intent).create().get();
			assertEquals(screens[i].getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
			assertTrue(center.isFinishing());
		}
	}

	@Test
	public void submitScoreSavesItAndTheLeaderboardListsIt() {
		click(R.id.submitscore);
		assertEquals("on listener: Submit Score Success.", ShadowToast.getTextOfLatestToast());
		// The expected score is the first value below 100 from a Random seeded with 100, which the
		// host's submit must match.
		int score = new Random(100).nextInt(100);
		assertEquals(Arrays.asList(score), ScoreSubmit.getScores(activity));

		ViewGroup board = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get()
				.findViewById(android.R.id.content);
		// The leaderboard's list is the first content child, and it holds the one saved score at
		// position 0.
		assertEquals(score, ((ListView) board.getChildAt(0)).getAdapter().getItem(0));
	}

	@Test
	public void moreGamesOpensItsScreen() {
		assertEquals(MoreGamesActivity.class.getName(), click(R.id.moregames).getComponent().getClassName());
	}

	@Test
	public void dialogShowsPromoteDialogWhoseButtonOpensTheStorePage() {
		Intent intent = click(R.id.dialog);
		ActivityController<GameAdActivity> ad = Robolectric.buildActivity(GameAdActivity.class, intent).setup();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof PromoteDialog);
		// The dialog's LinearLayout sits inside its content frame; child 0 is the promo label and
		// child 1 is the button.
		ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		String game = ((TextView) layout.getChildAt(0)).getText().toString();
		layout.getChildAt(1).performClick();
		assertEquals("market://details?id=" + game, shadowOf(ad.get()).getNextStartedActivity().getDataString());

		// Dismissing and then idling lets the dismiss listener run and finish the hosting
		// activity.
		dialog.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ad.get().isFinishing());
		assertTrue(activity.onCreateDialog(GameTestActivity.DIALOG_PROMOTE_DIALOG) instanceof PromoteDialog);
	}

	@Test
	public void startAndStopReachSessionAndAnalytics() {
		// Each expected line only has to end some logged line; the order of the lines is not
		// checked.
		controller.pause().stop();
		String[] expected = {"GoogleAnaylise: start", "DoodleMobile: onStartSession x10001", "DoodleMobileAnaylise: onStop",
				"GoogleAnaylise: stop"};
		StringBuilder logged = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			logged.append(item.tag).append(": ").append(item.msg).append('\n');
		}
		for (String line : expected) {
			assertTrue(line, logged.indexOf(line + "\n") >= 0);
		}
	}
}
