/*
 * Schedules and shows the daily reminder notifications. add sets one wake-up alarm per entry in
 * days, aimed at 19:00 plus a random multiple of six minutes (up to 19:54) on that day, and each
 * alarm carries a random text index. Each alarm is a broadcast aimed at this receiver class, and
 * onReceive posts a notification that opens MainActivity. cancelAll clears the notifications
 * already shown and cancels the alarms through PendingIntents that makePendingIntent rebuilds with
 * the same request codes. MainActivity calls cancelAll and then add, so a fresh schedule replaces
 * the old one.
 */
package com.threed.bowling;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class MyReceiver extends BroadcastReceiver {

    /**
     * Indexed by the "id" extra; add picks indexes 0 to 4 with nextInt(5), which covers all five
     * entries.
     */
    public static String[] textArr = {"Tap here to play bowling!", "It's been a long time! Come back and play!"
        , "Knock, knock! It's bowling time!", "A new bowling ball is waiting for you!", "Come back and finish the bowling dream!"};

    /**
     * Day offsets from today's midnight, one alarm each. The loop index j is also the
     * PendingIntent request code, which keeps the nine alarms separate.
     */
    static int[] days = {0, 1, 2, 3, 6, 13, 20, 27, 34};
    /**
     * The channel is used on Android 8.0 and above, and ColorStr sets the notification accent
     * colour.
     */
    String channelID = "Bowling";
    String channelName = "BowlingDaily";
    String ColorStr = "#ff8952";

    /**
     * Midnight of the current day in the device's default time zone, in epoch milliseconds.
     */
    static long todayZero() {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        date = calendar.getTime();
        return date.getTime();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String appName = context.getResources().getString(R.string.app_name);
        // Stays empty when the id extra falls outside textArr.
        String text = "";
        // Android 8.0 and above need a channel, so the platform Notification.Builder is used there
        // and NotificationCompat below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(mChannel);
            Notification.Builder mBuilder = new Notification.Builder(context, channelID);
            PendingIntent pendingIntent;
            // Tapping opens MainActivity; with request code 0 and FLAG_UPDATE_CURRENT, every
            // notification shares one PendingIntent.
            Intent resultIntent = new Intent(context, MainActivity.class)
                    .setAction(MainActivity.class.getName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // The text index also serves as the notification id, so a new reminder with the same
            // text replaces the one already shown.
            int id = intent.getIntExtra("id", 0);
            if (id >= 0 && id < textArr.length) {
                text = textArr[id];
            }
            // The large icon is drawn from the drawable into a bitmap by getBitmapFromDrawable.
            mBuilder.setSmallIcon(R.mipmap.app_push_icon)
                    .setLargeIcon(getBitmapFromDrawable(context.getResources().getDrawable(R.mipmap.app_icon)))
                    .setContentIntent(pendingIntent)
                    .setContentTitle(appName)
                    .setContentText(text)
                    .setColor(Color.parseColor(ColorStr));
            notificationManager.notify(id, mBuilder.build());
            Log.i("Notification", "state1 " + id);
        } else {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            PendingIntent pendingIntent;
            Intent resultIntent = new Intent(context, MainActivity.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            int id = intent.getIntExtra("id", 0);
            if (id >= 0 && id < textArr.length) {
                text = textArr[id];
            }
            // Lollipop and above get the push icon and the accent colour; older versions use the
            // app icon as the small icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mBuilder
                        .setSmallIcon(R.mipmap.app_push_icon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon))
                        .setContentIntent(pendingIntent)
                        .setContentTitle(appName)
                        .setContentText(text)
                        .setColor(Color.parseColor(ColorStr));
                Log.i("Notification", "state2 " + id);
                notificationManager.notify(id, mBuilder.build());
            } else {

                mBuilder
                        .setSmallIcon(R.mipmap.app_icon)
                        .setContentIntent(pendingIntent)
                        .setContentTitle(appName)
                        .setContentText(text);
                Log.i("Notification", "state3" + id);
                notificationManager.notify(id, mBuilder.build());
            }
        }
        Log.i("Notification", "onReceive" + text);
    }

    public static void add(Context context) {
        try {
            Random random = new Random();
            // Midnight is taken once, so every trigger time is measured from the same base.
            long todayzero = todayZero();
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            int offset = 0;
            long currentTime = System.currentTimeMillis();
            // after 19:00 the schedule starts one day later
            if (currentTime > todayZero() + 19 * 3600 * 1000)
            {
                offset = 1;
            }
            for (int j = 0; j < days.length; j++) {
                // Whole days from midnight: for days 6 with offset 1 this is 7 days.
                long triggerAt = todayzero + (days[j] + offset) * AlarmManager.INTERVAL_DAY;
                // Adds 19.0 to 19.9 hours in tenths, since nextInt returns 0 to 9. For example, 3
                // gives 193 * 360000 ms = 19 h 18 min. The largest int product, 71,640,000, fits
                // without overflow.
                triggerAt += (190 + random.nextInt(10)) * 3600 * 100;
                Log.i("Notification", MyReceiver.class.getName());
                PendingIntent operation;
                Intent intent = new Intent(context, MyReceiver.class)
                        .setAction(MainActivity.class.getName());
                // Random index 0 to 4 into textArr; the same text can be picked on several days.
                intent.putExtra("id", random.nextInt(5));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Request code j keeps each day's alarm distinct. FLAG_UPDATE_CURRENT replaces
                    // the extras when a matching PendingIntent already exists.
                    operation = PendingIntent.getBroadcast(context, j, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    operation = PendingIntent.getBroadcast(context, j, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                // API 23 and above use setExactAndAllowWhileIdle so alarms also fire in Doze; API
                // 19 to 22 use setExact, and older versions use set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, operation);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, operation);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, operation);
                }
                Log.i("Notification", "send notify id=" + j + "  Notification Time : " + new Date(triggerAt));

            }
            Log.i("Notification", "alarm manager " + alarmManager.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void cancelAll(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Removes every notification this app has shown, not only the reminders.
            notificationManager.cancelAll();
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            for (int j = 0; j < days.length; j++) {
                // Rebuilds the same request code, component and action that add uses, so
                // AlarmManager can match the scheduled alarm; extras take no part in that match.
                alarmManager.cancel(makePendingIntent(context, j, PendingIntent.FLAG_CANCEL_CURRENT));
                Log.i("Notification", "cancel notify id=" + j);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the broadcast PendingIntent for request code i and adds FLAG_IMMUTABLE on API 23 and
     * above. Here the "id" extra is i, not a random text index.
     */
    public static PendingIntent makePendingIntent(Context context, int i, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.getBroadcast(
                    context,
                    i,
                    new Intent(context, MyReceiver.class).setAction(MainActivity.class.getName())
                            .putExtra("id", i), flags | PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getBroadcast(
                    context,
                    i,
                    new Intent(context, MyReceiver.class).setAction(MainActivity.class.getName())
                            .putExtra("id", i), flags);
        }
    }

    /**
     * Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap, used as the large
     * icon on Android 8.0 and above.
     */
    private Bitmap getBitmapFromDrawable(final Drawable drawable) {
        final Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bmp;
    }

}
