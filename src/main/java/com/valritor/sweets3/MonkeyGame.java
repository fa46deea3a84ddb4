/*
 * The Android entry point: onCreate builds the view and host, links them, runs global setup and a
 * first update, and attaches the renderer only after that. Focus changes resume or pause the view
 * and host in mirrored order. The back key goes to the host as two calls instead of closing the
 * activity. A nested broadcast receiver posts the reminder notifications.
 */
package com.valritor.sweets3;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

/**
 * The launcher activity: it builds the host and its view, sets up the globals, starts the game and
 * passes focus, the back key and the app's lifecycle on.
 */
public class MonkeyGame extends Activity {
    BBAndroidGame game;
    BBAndroidGame.GameView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = new BBAndroidGame.GameView(this);
        setContentView(view);
        game = new BBAndroidGame(this, view);
        // The view and host refer to each other: the host receives the view in its constructor,
        // and the view receives the host here.
        view.game = game;
        // A runtime error during setup goes to the host's handler rather than ending onCreate; if
        // no listener exists afterwards, the activity finishes without a renderer.
        try {
            GameBootstrap.cinemaInitGlobals();
            GameBootstrap.cinemaUpdate();
        } catch (RuntimeException e) {
            game.handleError(e);
        }
        if (game.getListener() == null) {
            finish();
            return;
        }
        view.setRenderer(game);
        view.requestFocus();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Gaining focus resumes the view before the host; losing it pauses the host before the
        // view, the reverse order.
        if (hasFocus) {
            view.onResume();
            game.resume();
        } else {
            game.pause();
            view.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the activity; the host gets code
        // 416 with 1 and then with 2.
        game.onResize(1, 416);
        game.onResize(2, 416);
    }

    /** Posts the reminder an alarm of NotificationScheduler carries; tapping it opens the game. */
    public static class NotificationPublisher extends BroadcastReceiver {
        static final String ID_KEY = "id";
        static final String REPEAT_KEY = "repeat";
        static final String TITLE_KEY = "title";
        static final String TEXT_KEY = "text";
        static final String CHANNEL = "reminders";

        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            // Android 8 (API 26) and up require a channel for every notification, so one is
            // created before the builder.
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, CHANNEL);
            } else {
                builder = new Notification.Builder(context);
            }
            // NEW_TASK lets a receiver start an activity; FLAG_IMMUTABLE is demanded for pending
            // intents on Android 12 and up.
            Intent open = new Intent(context, MonkeyGame.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentTitle(intent.getStringExtra(TITLE_KEY))
                .setContentText(intent.getStringExtra(TEXT_KEY))
                .setSmallIcon(android.R.drawable.star_on)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
            // The id extra names the notification; a missing id gives 0, so such reminders replace
            // one another.
            manager.notify(intent.getIntExtra(ID_KEY, 0), builder.build());
        }
    }
}
