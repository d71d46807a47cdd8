/*
 * Plays a game script's calls through NotificationsController on a Robolectric activity. It then
 * fires every scheduled alarm at once and prints what was posted, the latest toast and
 * DeviceInfo's values. It asserts nothing; the printed lines are its result.
 */
package com.jaldarix.nativehelper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

// Does Unity's part: a game script's calls, then Android's delivery of the alarms when due.
// Start it with: mvn -B test -Dtest=UnityHostExample
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before any controller call, since localNotification reads its context from here.
        UnityPlayer.currentActivity = activity;

        // Delays are in milliseconds, but the loop below fires alarms without regard to them, so
        // the run never waits the 5000.
        NotificationsController.SetLocalNotification(1, 5000, "Energy full", "Come back and play",
                "#3366FF", "Default", new long[] {0, 250}, new int[] {0xff0000ff, 500, 500}, "", "");
        NotificationsController.SetLocalNotification(2, 60000, "Daily reward", "Your reward waits",
                "#3366FF", "Default", new long[] {0, 250}, new int[] {}, "", "");
        // Cancelled before delivery, so only notification 1 should be printed.
        NotificationsController.ClearNotification(2);
        NotificationsController.ToastNotification("Saved", Toast.LENGTH_SHORT);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // Fires each alarm still scheduled, whatever its trigger time.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            alarms.fireAlarm(alarm);
        }
        // One idle after all the firings runs every queued receiver broadcast.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification posted : nm.getActiveNotifications()) {
            Notification n = posted.getNotification();
            System.out.println("notification " + posted.getId() + ": "
                    + n.extras.getString(Notification.EXTRA_TITLE) + " - "
                    + n.extras.getString(Notification.EXTRA_TEXT));
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // Follows the JVM's default locale, which this run does not set.
        System.out.println("country code: " + DeviceInfo.getCountryCode());
        System.out.println("device name: " + DeviceInfo.getDeviceName());
    }
}
