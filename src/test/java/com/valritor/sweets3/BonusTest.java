/*
 * These tests use the shadowed alarm and notification services to check the reminder schedule, the
 * bonus paid on resume, and the text of a fired reminder. resume simulates leaving and returning
 * by toggling window focus, then runs frames so that the game reacts.
 */
package com.valritor.sweets3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** The periodic bonus and its reminders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BonusTest {
    final GameDriver game = new GameDriver();

    ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) game.activity().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void choosingALanguageSchedulesFiveReminders() {
        game.open();
        // Taken before the choice so the due times can be checked to within a minute.
        long now = System.currentTimeMillis();
        game.chooseLanguage(0);
        List<ScheduledAlarm> set = alarms().getScheduledAlarms();
        assertEquals(5, set.size());
        long hour = 3600 * 1000L;
        for (int i = 0; i < 5; i++) {
            // The reminders fall 24, 48, 72, 96 and 120 hours after the choice.
            long due = now + 24 * hour * (i + 1);
            assertTrue(set.stream().anyMatch(a -> Math.abs(a.getTriggerAtMs() - due) < 60000));
        }
        // The stored "b" entry is removed before the language is chosen again; the count
        // afterwards stays five rather than growing to ten.
        LevelStore.session.remove("b");
        game.tap(((MenuScreen) Game.currentScreen).globeButton);
        game.chooseLanguage(5);
        assertEquals(5, alarms().getScheduledAlarms().size());
        long later = System.currentTimeMillis() + 30 * 24 * hour;
        // The 30 in the second slot puts an alarm 30 days ahead.
        SoundIds.helper.scheduleNotification(0, 30, 0, 0, 0, "", "", true);
        assertTrue(alarms().getScheduledAlarms().stream().anyMatch(a -> Math.abs(a.getTriggerAtMs() - later) < 60000));
    }

    void resume() {
        game.activity().onWindowFocusChanged(false);
        game.activity().onWindowFocusChanged(true);
        game.frames(20);
    }

    @Test
    public void aResumeAfterTheBonusTimePaysOnceAndMovesItOn() {
        game.open().chooseLanguage(0);
        int coins = LevelStore.getCoins();
        resume();
        assertEquals(coins, LevelStore.getCoins());
        Timestamp past = new Timestamp().setFromArray(Platform.getDate());
        past.add(0, -1, 0, 0);
        // A time in the past is stored under "b", so the next resume finds the bonus due.
        LevelStore.session.putString("b", past.format());
        resume();
        assertEquals(coins + LevelStore.stars, LevelStore.getCoins());
        // Paying the bonus moves the stored time past now.
        assertTrue(LevelStore.loadSavedSession().compareTo(new Timestamp().setFromArray(Platform.getDate())) > 0);
        assertTrue(((MenuScreen) Game.currentScreen).bonusDialog.isVisible());
        // A further resume pays nothing, because the time has moved on.
        resume();
        assertEquals(coins + LevelStore.stars, LevelStore.getCoins());
    }

    @Test
    public void aScheduledReminderPostsItsNotificationInTheChosenLanguage() {
        game.open().chooseLanguage(5);
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        // Idling the main looper delivers the fired alarm so that its notification is posted.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) game.activity().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        // The title and the text come from the entries for language 5.
        assertEquals(GameScreen.bonusDeliveredLabels[5], shadowOf(posted).getContentTitle().toString());
        assertEquals(GameScreen.collectPrizeLabels[5], shadowOf(posted).getContentText().toString());
    }
}
