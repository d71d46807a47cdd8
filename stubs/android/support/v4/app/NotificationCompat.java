// Stand-in for the Android support library's NotificationCompat, which no registry here serves
// with setColor and build: its Builder hands each call on to android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.content.Context;

public class NotificationCompat {

    /**
     * Unlike the support library's Builder, this one subclasses Notification.Builder.
     */
    public static class Builder extends Notification.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
