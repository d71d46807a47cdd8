package com.jaldarix.nativehelper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

/**
 * Reads currentActivity once, at construction; a later activity change does not reach it.
 */
public class localNotification {

    // The plug-in's only context is Unity's running activity.
    private final Context context = UnityPlayer.currentActivity;

    // time is wall-clock milliseconds; ticker is passed by the controller and not read.
    public void sendNotification(long time, int notificationID, String ticker,
                                 String title, String message, String sound_path,
                                 String largeIconBase64, String bgColor,
                                 int[] lights, long[] vibration) {

        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra("PRIMARY_KEY", notificationID);
        intent.putExtra("CONTENT_TITLE", title);
        intent.putExtra("CONTENT_TEXT", message);
        intent.putExtra("SOUND_PATH", sound_path);
        intent.putExtra("LARGE_ICON_B64", largeIconBase64);
        intent.putExtra("BG_COLOR", bgColor);
        intent.putExtra("LIGHTS", lights);
        intent.putExtra("VIBRATION", vibration);

        // RTC does not wake a sleeping device, and set first cancels any alarm on the same pending
        // intent.
        alarmManager().set(AlarmManager.RTC, time, pendingIntent(intent, notificationID));
    }

    public void clearNotification(int notificationID) {
        // Extras are not compared when matching pending intents, so this bare intent finds the one
        // set for the ID.
        Intent intent = new Intent(context, NotificationReceiver.class);
        alarmManager().cancel(pendingIntent(intent, notificationID));
    }

    // One pending intent per ID: the ID is the request code, and a new one replaces the extras.
    private PendingIntent pendingIntent(Intent intent, int notificationID) {
        return PendingIntent.getBroadcast(context, notificationID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
