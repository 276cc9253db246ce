/*
 * Builds one activity from a class name and advances the main looper. It then prints the log lines
 * Robolectric captured and draws the decor view into a bitmap saved as a PNG.
 */
package com.threed.bowling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start example, not a test: mvn -q test -Dtest=Start [-Dactivity=class] starts an activity of
 * the manifest (MainActivity by default), runs its delayed work, prints the log and writes
 * target/<activity>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		String name = System.getProperty("activity", MainActivity.class.getName());
		// The cast is unchecked, so a class that is not an Activity fails inside buildActivity,
		// and an unknown name fails in Class.forName. setup() takes the activity through create,
		// start and resume until it is visible.
		Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name)).setup().get();
		// Runs posted tasks due within 12 seconds of simulated time, so delayed work finishes
		// before the logs are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println(item.tag + ": " + item.msg);
		}
		View window = activity.getWindow().getDecorView();
		// createBitmap throws if the decor view has zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		String file = "target/" + activity.getClass().getSimpleName() + ".png";
		// The target directory must already exist, which a Maven build ensures.
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + file);
	}
}
