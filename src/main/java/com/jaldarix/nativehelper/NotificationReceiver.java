/*
 * Turns a received broadcast's extras into a system notification and posts it. The title, text,
 * sound, base64 large icon, colour, lights and vibration all come from intent extras. The app's
 * own launcher icon is the small icon and the fallback large icon. Each of sound, lights and
 * vibration is either set from its extra or marked for the system default, and these markers are
 * applied together before the notification is posted under the PRIMARY_KEY id.
 */
package com.jaldarix.nativehelper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Base64;
import android.util.Log;

import org.apache.commons.lang3.StringUtils;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i("Unity", "NotificationReceiver - onReceive");

        // Used as the notification id; it is 0 when the extra is absent, and posting again with
        // the same id replaces the shown notification.
        int primary_key = intent.getIntExtra("PRIMARY_KEY", 0);
        String content_title = intent.getStringExtra("CONTENT_TITLE");
        String content_text = intent.getStringExtra("CONTENT_TEXT");
        String sound_path = intent.getStringExtra("SOUND_PATH");
        String largeIconBase64 = intent.getStringExtra("LARGE_ICON_B64");
        String bgColor = intent.getStringExtra("BG_COLOR");
        int[] lights = intent.getIntArrayExtra("LIGHTS");
        long[] vibration = intent.getLongArrayExtra("VIBRATION");

        // The received intent is reused as the tap action; FLAG_CANCEL_CURRENT drops any earlier
        // matching PendingIntent, so the new one carries these extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT );

        // use the application icon as notification bar icon
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai;
        try {
            // If the app's own package cannot be looked up, no notification is shown.
            ai = pm.getApplicationInfo( context.getPackageName(), PackageManager.GET_META_DATA );
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        }
        int smallIconResId = ai.icon;
        // The launcher icon is decoded once here so it can serve as the large icon when no base64
        // icon is supplied.
        Bitmap defaultLargeIcon = BitmapFactory.decodeResource(context.getResources(), smallIconResId);

        // main notification element
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        // set notification message
        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(smallIconResId);
        builder.setContentTitle(content_title);
        builder.setContentText(content_text);
        builder.setWhen(System.currentTimeMillis());

        // set large icon
        if(!StringUtils.isEmpty(largeIconBase64)) {
            // URL_SAFE expects '-' and '_' in place of '+' and '/'; if the bytes are not an image,
            // decodeByteArray returns null.
            byte[] decodedBytes = Base64.decode(largeIconBase64, Base64.URL_SAFE);
            Bitmap largeIcon = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            builder.setLargeIcon(largeIcon);
        }
        else {
            builder.setLargeIcon(defaultLargeIcon);
        }

        // set sound; defaults gathers the default sound, lights and vibration for one setDefaults
        int defaults = 0;
        // A null, empty or "Default" path falls back to the system sound; anything else is parsed
        // as a sound URI.
        if (StringUtils.isEmpty(sound_path) || sound_path.equals("Default")) {
            defaults |= Notification.DEFAULT_SOUND;
        } else {
            builder.setSound(Uri.parse(sound_path));
        }

        // set lights
        if(lights.length == 3) {
            // The three values are the ARGB colour, on time in ms and off time in ms, e.g.
            // {0xFF00FF00, 500, 1000}; any other length uses the default lights.
            builder.setLights(lights[0],lights[1],lights[2]);
        }
        // set default lights
        else {
            defaults |= Notification.DEFAULT_LIGHTS;
        }

        // set bg color
        try {
            if(!StringUtils.isEmpty(bgColor)) {
                // parseColor throws for unrecognised text such as "#12"; the catch logs it and the
                // notification is still posted, only without a colour.
                builder.setColor(Color.parseColor(bgColor));
            }
        } catch (Exception e) {
            Log.e("LocalNotifications", "Color '" + bgColor + "' error: " + e.getMessage());
        }

        // set vibration
        if(vibration.length > 0) {
            builder.setVibrate(vibration);
        }
        // set default vibration
        else {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        // Only the categories left without a custom value get a bit; e.g. sound "Default", three
        // light values and an empty vibration array give DEFAULT_SOUND | DEFAULT_VIBRATE.
        builder.setDefaults(defaults);
        // Tapping the notification also dismisses it.
        builder.setAutoCancel(true);

        NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = builder.build();
        nManager.notify(primary_key, notification);
    }

}
