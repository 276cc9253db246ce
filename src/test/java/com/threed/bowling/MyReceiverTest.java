/*
 * Runs MyReceiver.onReceive under Robolectric with two id extras, then looks up the posted
 * notifications by those ids through the shadow NotificationManager. It checks that the title is
 * app_name, that id 2 takes its text from MyReceiver.textArr, and that id 7 has empty text.
 */
package com.threed.bowling;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    /**
     * String.valueOf turns a missing text into "null", so the empty-string check below passes only
     * if an empty text was actually set.
     */
    private static String text(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void onReceivePostsReminderWithTheTextOfItsId() {
        Context context = RuntimeEnvironment.getApplication();
        new MyReceiver().onReceive(context, new Intent().putExtra("id", 2));
        // The two ids differ, so the second post does not replace the first and both stay
        // retrievable.
        new MyReceiver().onReceive(context, new Intent().putExtra("id", 7));

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(2);
        assertEquals(context.getString(R.string.app_name),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(MyReceiver.textArr[2], text(notification));
        assertEquals("", text(shadowOf(manager).getNotification(7)));
    }
}
