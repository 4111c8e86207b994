package com.ax.ad.cpc.pkg;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * The status-bar notification of one download: a title and a line of progress text.
 */
public class AxNotification {
    private static final String CHANNEL_ID = "ax_download";

    private final Context context;
    private final PendingIntent intent;
    private final int id;
    private final NotificationManager manager;
    private String title = "";
    private String text = "";

    public AxNotification(Context context, PendingIntent intent, int id) {
        this.context = context;
        this.intent = intent;
        this.id = id;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void sendNotification(String title) {
        this.title = title;
        this.text = "开始下载";
        notifyNow();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void changeNotificationText(String text) {
        this.text = text;
        notifyNow();
    }

    public void removeNotification() {
        manager.cancel(id);
    }

    private void notifyNow() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(intent)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
        manager.notify(id, builder.build());
    }
}
