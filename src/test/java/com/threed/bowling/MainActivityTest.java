/*
 * Tests MainActivity under Robolectric: its launch state, the timing of the loading cover, promo
 * strips placed by Platform, the store and quit paths, reminder alarms, lifecycle forwarding, and
 * scores reaching the leaderboard. Time-dependent tests instrument the app package. Layout checks
 * compare margins and sizes against the content's real size, scaled from the 480x800 reference
 * area. tearDown closes the static feature screen.
 */
package com.threed.bowling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.doodlemobile.gamecenter.GameCenterActivity;
import com.doodlemobile.gamecenter.LeaderBoardActivity;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.ScoreSubmit;
import com.doodlemobile.gamecenter.featurescreen.FeatureScreen;
import com.doodlemobile.gamecenter.moregames.MoreGamesActivity;
import com.facebook.FacebookSdk;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/** Instrumented, the app's System.currentTimeMillis follows the looper's clock. */
	private static final String CLOCK = "com.threed.bowling";
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private long created;

	@Before
	public void setUp() {
		// Recorded before setup so loading delays can be measured from creation.
		created = SystemClock.uptimeMillis();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		FeatureScreen.close();
	}

	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private ViewGroup content() {
		return activity.findViewById(android.R.id.content);
	}

	private View loading() {
		return activity.findViewById(R.id.fake_loading);
	}

	/** The promos that Platform shows in the content. */
	private List<TextView> promos() {
		List<TextView> promos = new ArrayList<>();
		for (int i = 0; i < content().getChildCount(); i++) {
			if (content().getChildAt(i) instanceof TextView) {
				promos.add((TextView) content().getChildAt(i));
			}
		}
		return promos;
	}

	private String startedUri() {
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void launchShowsEngineAndLoadingAndInitialisesFacebook() {
		assertTrue(content().getChildAt(0) instanceof UnityPlayer);
		assertEquals(View.VISIBLE, loading().getVisibility());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(FacebookSdk.isInitialized());
		assertEquals(activity.getString(R.string.facebook_app_id), FacebookSdk.getApplicationId());
	}

	@Test
	@Config(instrumentedPackages = CLOCK)
	public void showFeatureIconHidesLoadingNoSoonerThanFiveSeconds() {
		activity.showFeatureIcon();
		// Idles to one millisecond before five seconds after creation. For example, with 30 ms
		// spent in setup this idles 4969 ms, and the cover must still show until the next
		// millisecond passes.
		idle(created + 4999 - SystemClock.uptimeMillis());
		assertEquals(View.VISIBLE, loading().getVisibility());
		idle(1);
		assertEquals(View.GONE, loading().getVisibility());

		// A second call after the cover is gone must log nothing more under the Loading tag, so
		// the hide happens only once.
		int logged = ShadowLog.getLogsForTag("Loading").size();
		activity.showFeatureIcon();
		assertEquals(logged, ShadowLog.getLogsForTag("Loading").size());
	}

	@Test
	@Config(instrumentedPackages = CLOCK)
	public void showFeatureIconLaterHidesLoadingAtOnce() {
		// Once five seconds have passed since creation, the cover must go as soon as queued work
		// runs.
		idle(6000);
		activity.showFeatureIcon();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, loading().getVisibility());
	}

	@Test
	public void featureViewShowsInBottomStripAndGoes() {
		activity.showFeatureView();
		idle(0);
		TextView promo = promos().get(0);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) promo.getLayoutParams();
		int height = content().getHeight();
		// On the 480x800 reference the strip spans y 700 to 800. For example, with a content
		// height of 1600 the topMargin is round(700*1600/800) = 1400 and the height is 200.
		assertEquals(Math.round(700 * height / 800f), params.topMargin);
		assertEquals(Math.round(100 * height / 800f), params.height);
		// The width must equal the content's width, so the strip spans the full 480 reference
		// width.
		assertEquals(content().getWidth(), params.width);

		activity.dismissFeatureView();
		idle(0);
		assertTrue(promos().isEmpty());
	}

	@Test
	public void featureBarReplacesFeatureViewInTopStripAndGoes() {
		activity.showFeatureView();
		activity.showFeatureBar();
		idle(0);
		// The bar must replace the view rather than add a second promo, because Platform removes
		// the old view before it adds one.
		assertEquals(1, promos().size());
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) promos().get(0).getLayoutParams();
		assertEquals(0, params.topMargin);
		assertEquals(Math.round(100 * content().getHeight() / 800f), params.height);

		activity.dismissFeatureIcon();
		idle(0);
		assertTrue(promos().isEmpty());
	}

	@Test
	public void rateAppOpensStorePageOrToasts() {
		activity.rateApp();
		idle(0);
		assertEquals("market://details?id=com.threed.bowling", startedUri());

		// With activity checking on, nothing resolves the market intent, so startActivity throws
		// and the toast is shown instead.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.rateApp();
		idle(0);
		assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backKeyWithQuitFlagSchedulesRemindersAndQuits() {
		// Installs a security manager that turns System.exit into an exception, so the test
		// survives the quit path and can read the exit status.
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			// Allows every other check, including restoring the old manager afterwards.
			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// Reached only if the back key returns without calling System.exit.
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
		// Work done before the exit call is still checked here: finishing, killing the process and
		// scheduling the nine reminder alarms.
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertEquals(9, alarms().getScheduledAlarms().size());
	}

	@Test
	public void backKeyAfterClearQuitFlagTakesDefaultPath() {
		activity.clearQuitFlag();
		// Without the quit flag, back is still reported as handled, but it neither finishes nor
		// schedules alarms.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.isFinishing());
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}

	@Test
	public void anyKeyOnlyClosesFeatureScreen() {
		// A zero delay still posts the show, so one idle brings it up.
		FeatureScreen.SetOnFeatureScreen(activity, 0);
		idle(0);
		assertTrue(Platform.isFullScreenSmallShowing());
		// Back is consumed by the feature screen and must not also take the quit path.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		idle(0);
		assertFalse(Platform.isFullScreenSmallShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void stateTheEngineReads() {
		activity.setGameMode(3);
		assertEquals(3, activity.getGameMode());
		assertFalse(activity.isStartStatistics());
		activity.setStartStatistics();
		assertTrue(activity.isStartStatistics());
		// Reading the statistics flag resets it, so only the first read after setting it returns
		// true.
		assertFalse(activity.isStartStatistics());
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
	}

	/** Checks nine alarms at 19:00 to 19:54, one per entry of days shifted by offset. */
	private void assertReminders(int offset) {
		List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
		assertEquals(9, scheduled.size());
		long today = MyReceiver.todayZero();
		for (int j = 0; j < 9; j++) {
			long at = scheduled.get(j).triggerAtTime;
			// Counts whole days from today's midnight. For example, a trigger on day 3 at 19:12
			// gives (3*86400000 + 69120000) / 86400000 = 3 by integer division, which must equal
			// days[j] plus the offset.
			assertEquals(MyReceiver.days[j] + offset, (at - today) / 86400000L);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(at);
			assertEquals(19, calendar.get(Calendar.HOUR_OF_DAY));
			// The minute must fall on a six-minute step, one of 0, 6, up to 54.
			assertTrue(calendar.get(Calendar.MINUTE) <= 54 && calendar.get(Calendar.MINUTE) % 6 == 0);
		}
	}

	@Test
	public void notificationAlarmsAreScheduledAndCleared() {
		activity.setNotificationAlarm();
		assertReminders(0);
		// Runs the receiver once with id 1 before clearing, so clearNotification is checked after
		// a delivery.
		new MyReceiver().onReceive(activity, new Intent().putExtra("id", 1));

		activity.clearNotification();
		assertTrue(alarms().getScheduledAlarms().isEmpty());
		assertTrue(shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
	}

	@Test
	@Config(instrumentedPackages = CLOCK)
	public void notificationAlarmsAfterSevenInTheEveningStartNextDay() {
		// Sets the wall clock to 20:00 today, past 19:00, so each reminder must land one day later
		// than its entry in days.
		SystemClock.setCurrentTimeMillis(MyReceiver.todayZero() + 20 * 3600 * 1000L);
		activity.setNotificationAlarm();
		assertReminders(1);
	}

	@Test
	public void lifecycleReachesPlatformAdsAndFlurry() {
		controller.pause().stop().destroy();
		// Destroy must drop Platform's static activity, so later handler messages are ignored.
		assertNull(Platform.getActivity());
		String[] expected = {"Platform: onStart", "FlurryAgent: onStartSession FLURRY_API_KEY", "Platform: onResume",
				"DoodleAds: onResume", "Platform: onPause", "DoodleAds: onPause", "Platform: onStop",
				"FlurryAgent: onEndSession", "Platform: onDestroy", "DoodleAds: onDestroy"};
		List<String> logged = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			logged.add(item.tag + ": " + item.msg);
		}
		for (String line : expected) {
			// Lines are matched whole, in any order.
			assertTrue(line, logged.contains(line));
		}
	}

	@Test
	public void platformMessageTwoOpensMoreGames() {
		// The handler runs on the main looper, so the message is handled only after idling.
		Platform.getHandler(activity).sendEmptyMessage(2);
		idle(0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MoreGamesActivity.class.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void gotoLeaderBoarderSavesScoreAndOpensLeaderboard() {
		// Two earlier scores plus the one passed to gotoLeaderBoarder must come back sorted best
		// first: 70, 40, 10.
		new ScoreSubmit().submit(activity, 70);
		new ScoreSubmit().submit(activity, 10);
		activity.gotoLeaderBoarder(40);
		idle(0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(LeaderBoardActivity.class.getName(), intent.getStringExtra("classname"));
		// Follows the chain by hand: the game center intent, then the screen it starts, then that
		// board's list.
		Activity center = Robolectric.buildActivity(GameCenterActivity.class, intent).create().get();
		intent = shadowOf(center).getNextStartedActivity();
		Activity board = Robolectric.buildActivity(LeaderBoardActivity.class, intent).setup().get();
		ViewGroup content = board.findViewById(android.R.id.content);
		ListAdapter scores = ((ListView) content.getChildAt(0)).getAdapter();
		assertEquals(Arrays.asList(70, 40, 10), Arrays.asList(scores.getItem(0), scores.getItem(1), scores.getItem(2)));
	}
}
