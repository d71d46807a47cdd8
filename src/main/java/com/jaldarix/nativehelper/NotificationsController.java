/*
 * Static methods schedule or cancel local notifications through localNotification and show toasts
 * on the current Unity activity.
 */
package com.jaldarix.nativehelper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

public abstract class NotificationsController extends BroadcastReceiver {

    public static void SetLocalNotification(int notificationID, long NotificationDelay,
                                            String title, String message, String bgColor,
                                            String sound_path, long[] vibration, int[] LED,
                                            String LargeIcon, String SmallIcon) {

        Log.d("ContentValues", "SetLocalNotification invoked");

        localNotification lNotification = new localNotification();

        // Clears the id before sending, so a reschedule with the same id starts from a cleared
        // state.
        lNotification.clearNotification(notificationID);
        // The delay is relative, so it is turned into an absolute time in ms, e.g. a delay of
        // 60000 fires one minute from now.
        lNotification.sendNotification(System.currentTimeMillis() + NotificationDelay,
                                       notificationID, "",
                                       title, message, sound_path, LargeIcon, bgColor, LED, vibration);

    }

    public static void ClearNotification(int notificationID) {

        Log.d("ContentValues", "ClearNotification ID: " + notificationID);

        localNotification lNotification = new localNotification();
        lNotification.clearNotification(notificationID);


    }

    public static void ToastNotification(String message, int duration) {
        // UnityPlayer.currentActivity must be set before this is called; the toast uses its
        // application context.
        Activity unityActivity = UnityPlayer.currentActivity;
        Toast toast = Toast.makeText(unityActivity.getApplicationContext(), message, duration);
        toast.show();
    }


}
