/*
 * Drives NotificationsController on a Robolectric activity set as Unity's current activity. Each
 * test schedules through it, inspects the shadow AlarmManager, then fires the single pending alarm
 * so NotificationReceiver posts a notification to check. The fire helper asserts that exactly one
 * alarm remains, which guards the reschedule and clear cases. It also drains the main looper
 * before reading the NotificationManager.
 */
package com.jaldarix.nativehelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationsControllerTest {

    // a 2x1 PNG, URL-safe Base64
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAABCAYAAAD0In-KAAAADklEQVR42mP4z8DwH4QBEfcD_f6tu5kAAAAASUVORK5CYII=";

    @Before
    public void setUp() {
        // localNotification takes its context from this static field, so it must be set before any
        // controller call.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void schedule(int id, String title, String bgColor, String sound, String largeIcon) {
        // The delay of 60000 is read as milliseconds from now, as the trigger-time check shows,
        // and the vibration and lights arrays are the same in every test.
        NotificationsController.SetLocalNotification(id, 60000, title, "text " + id, bgColor, sound,
                new long[] {0, 100}, new int[] {0xff00ff00, 300, 1000}, largeIcon, "");
    }

    static List<ScheduledAlarm> alarms() {
        return alarmManager().getScheduledAlarms();
    }

    static ShadowAlarmManager alarmManager() {
        return shadowOf((AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE));
    }

    // fires the one pending alarm and gives the notification it posts
    static Notification fire(int id) {
        assertEquals(1, alarms().size());
        alarmManager().fireAlarm(alarms().get(0));
        // The alarm's broadcast is delivered on the main looper; idling runs the receiver so the
        // notification exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) UnityPlayer.currentActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(id);
    }

    @Test
    public void schedulesAndReschedulesOneNotificationPerId() {
        schedule(7, "first", "#FF0000", "Default", "");
        assertEquals(AlarmManager.RTC, alarms().get(0).type);
        assertEquals(System.currentTimeMillis() + 60000, alarms().get(0).triggerAtTime, 1000);
        // The same ID gives the same request code, so FLAG_UPDATE_CURRENT swaps in the new extras
        // and set replaces the first alarm; fire then finds one alarm, titled second.
        schedule(7, "second", "#FF0000", "Default", "");
        Notification n = fire(7);
        assertEquals("second", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("text 7", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(0xFFFF0000, n.color);
        assertEquals(0x7f020086, n.getSmallIcon().getResId());
        assertEquals(36, n.getLargeIcon().getBitmap().getWidth());
        // default sound, with the given lights and vibration pattern
        assertEquals(Notification.DEFAULT_SOUND, n.defaults);
    }

    @Test
    public void clearsOnlyTheGivenId() {
        schedule(1, "one", "", "Default", "");
        schedule(2, "two", "", "Default", "");
        // The cancel intent carries no extras, but pending intents match on component and request
        // code, so only ID 1's alarm is removed.
        NotificationsController.ClearNotification(1);
        assertEquals("two", fire(2).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void receiverLogsBadColourAndTakesSoundAndLargeIcon() {
        schedule(3, "three", "not a colour", "content://media/sound/1", PNG);
        Notification n = fire(3);
        assertEquals(Notification.COLOR_DEFAULT, n.color);
        // The test expects a colour that cannot be parsed to fall back to the default colour and
        // to be logged once under this tag.
        assertEquals(1, ShadowLog.getLogsForTag("LocalNotifications").size());
        assertEquals(Uri.parse("content://media/sound/1"), n.sound);
        assertEquals(2, n.getLargeIcon().getBitmap().getWidth());
    }

    @Test
    public void noSoundPathTakesTheDefaultSound() {
        // A null sound path is expected to behave like Default.
        schedule(4, "four", "", null, "");
        assertEquals(Notification.DEFAULT_SOUND, fire(4).defaults);
    }

    @Test
    public void toastsOnUnitysActivity() {
        NotificationsController.ToastNotification("hello", Toast.LENGTH_SHORT);
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
