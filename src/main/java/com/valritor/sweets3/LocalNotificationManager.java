/*
 * Schedules, cancels and clears local notifications. setNotification builds the notification at
 * once and hands it, with its id, to a broadcast receiver that an alarm triggers after the given
 * delay. The id serves as the request code for both pending intents, so a new call with the same
 * id replaces the earlier alarm and cancelNotification can find it again.
 */
package com.valritor.sweets3;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

class LocalNotificationManager {


    public LocalNotificationManager() {
    }


    public void setNotification(int id, int days, int hours, int minutes, int seconds, String title, String message, boolean useSeparateSmallIcon) {


        Activity activity = BBAndroidGame.AndroidGame().GetActivity();

        Intent notificationIntent = new Intent(activity, MonkeyGame.class);

        // FLAG_CANCEL_CURRENT drops any earlier tap intent with this id, so the newest one is
        // used.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, id, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        int iconId;
        // The separate small icon is only used on Lollipop and later, and only when the caller
        // asks for it.
        boolean useSmallIcon = ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && useSeparateSmallIcon);
        if (useSmallIcon) {
            iconId = R.drawable.icon_notification;
        } else {
            iconId = R.drawable.icon;
        }
        NotificationCompat.Builder NotiBuilder = new NotificationCompat.Builder(activity);
        NotiBuilder
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())

                .setAutoCancel(true)

                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(iconId)
                .setLargeIcon(((BitmapDrawable) activity.getResources().getDrawable(R.drawable.icon)).getBitmap());
        Notification notification = NotiBuilder.build();

        Intent intent = new Intent(activity, MonkeyGame.NotificationPublisher.class);
        intent.putExtra(MonkeyGame.NotificationPublisher.NOTIFICATION_ID, id);
        intent.putExtra(MonkeyGame.NotificationPublisher.NOTIFICATION, notification);

        // Sharing the id with the tap intent keeps one alarm per id; FLAG_CANCEL_CURRENT replaces
        // a pending one.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);


        // The long casts prevent int overflow, which would begin at 25 days; for example 1 day and
        // 2 hours gives 86,400,000 + 7,200,000 = 93,600,000 ms.
        long futureInMillis = ((long) days * 86400 * 1000) + ((long) hours * 3600 * 1000) + ((long) minutes * 60 * 1000) + ((long) seconds * 1000);
        long futureInMillisFromNow = System.currentTimeMillis() + futureInMillis;
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // RTC fires on wall-clock time without waking a sleeping device, so delivery may wait
        // until the device wakes.
        alarmManager.set(AlarmManager.RTC, futureInMillisFromNow, alarmIntent);
    }

    public void cancelNotification(int id) {

        Activity activity = BBAndroidGame.AndroidGame().GetActivity();

        Intent intent = new Intent(activity, MonkeyGame.NotificationPublisher.class);
        // Intent matching ignores extras, so this finds the alarm scheduled for the same id;
        // FLAG_NO_CREATE returns null when none exists.
        PendingIntent sender = PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_NO_CREATE);

        if (sender != null) {
            AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            am.cancel(sender);
            // Cancelling the PendingIntent too means a later lookup with FLAG_NO_CREATE finds
            // nothing for this id.
            sender.cancel();
        }


    }

    public void removeDeliveredNotifications() {
        Activity activity = BBAndroidGame.AndroidGame().GetActivity();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has already posted, not just the scheduled ones.
        manager.cancelAll();
    }


}
