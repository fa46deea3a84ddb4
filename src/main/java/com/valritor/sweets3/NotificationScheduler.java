/*
 * Schedules and cancels local notifications through the Android alarm and notification services,
 * using the running game's activity as context. scheduleNotification sets a one-shot wall-clock
 * alarm that broadcasts to the game's notification publisher, with the id, repeat flag, title and
 * text as extras. The id is also the pending intent's request code, so cancelNotification with the
 * same id finds that alarm. cancelAllNotifications only removes notifications already posted and
 * leaves pending alarms in place.
 */
package com.valritor.sweets3;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

class NotificationScheduler
{
    public void cancelNotification(int id)
    {
        Activity ctx = BBAndroidGame.AndroidGame().GetActivity();
        
        Intent intent = new Intent(ctx, MonkeyGame.NotificationPublisher.class);
        // FLAG_NO_CREATE makes getBroadcast return null, rather than creating an intent, when none
        // with this id and target is pending, so an unknown id cancels nothing.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, id, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if(pendingIntent != null) {
            AlarmManager alarmManager = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }        
    }

    public void cancelAllNotifications()
    {
        Activity ctx = BBAndroidGame.AndroidGame().GetActivity();
        NotificationManager manager = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();        
    }
    
    public void scheduleNotification(int id, int d, int h, int m, int s, String title, String content, boolean repeat) 
    {  
        Activity ctx = BBAndroidGame.AndroidGame().GetActivity();
        
        Intent notificationIntent = new Intent(ctx, MonkeyGame.NotificationPublisher.class);
        notificationIntent.putExtra(MonkeyGame.NotificationPublisher.ID_KEY, id);
        notificationIntent.putExtra(MonkeyGame.NotificationPublisher.REPEAT_KEY, repeat);
        notificationIntent.putExtra(MonkeyGame.NotificationPublisher.TITLE_KEY, title);
        notificationIntent.putExtra(MonkeyGame.NotificationPublisher.TEXT_KEY, content);
        
        // The sum is done in long, so offsets of 25 days and more stay right. Example: d=1, h=2
        // gives 93,600,000 ms.
        long futureInMillis = System.currentTimeMillis() + ((d * 24L * 60 * 60 * 1000) + (h * 60L * 60 * 1000) + (m * 60L * 1000) + (s * 1000L));
        // FLAG_CANCEL_CURRENT drops any earlier pending intent with the same id, so scheduling an
        // id again replaces both its alarm and its extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, id, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
        
        // RTC measures against wall-clock time and does not wake a sleeping device, and set may
        // deliver the alarm somewhat after futureInMillis.
        alarmManager.set(AlarmManager.RTC, futureInMillis, pendingIntent);
    }   

    /** Clears the reminders already shown: the player is back in the game. */
    public void refresh()
    {
        cancelAllNotifications();
    }
}
