/*
 * Turns each incoming push message into a system notification that opens DetailSuratActivity. The
 * message's "type" and "id" data values are copied into the activity's extras, and the title and
 * body come from the message's notification payload. On Android 8.0 and later, the "Sleman"
 * channel that the builder names is created before the notification is posted.
 */
package com.mibevio.klaten.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mibevio.klaten.screens.detail.DetailSuratActivity;
import com.mibevio.ska.R;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        //Ini untuk cek data
        Map<String, String> data = remoteMessage.getData();
        // If the message lacks these keys, get returns null and the activity receives null extras.
        String type = data.get("type");
        String id = data.get("id");

        //Intent buat navigasi ke detail surat
        Intent intent = new Intent(this, DetailSuratActivity.class);
        intent.putExtra(DetailSuratActivity.EXTRA_ID, id);
        intent.putExtra(DetailSuratActivity.EXTRA_TYPE, type);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//Kalo sudah dibuka, ditutup dulu

        // Request code 0 is the same for every message, so FLAG_UPDATE_CURRENT replaces the extras
        // of any pending intent still waiting with the latest id and type. FLAG_ONE_SHOT lets that
        // intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        //Susun notifikasi
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this, "Sleman");
        mNotifyBuilder.setSmallIcon(R.drawable.mibevio);
        // This needs the message to carry a notification payload, because getNotification returns
        // null for data-only messages.
        mNotifyBuilder.setContentTitle(remoteMessage.getNotification().getTitle());
        mNotifyBuilder.setContentText(remoteMessage.getNotification().getBody());
        mNotifyBuilder.setAutoCancel(true);
        mNotifyBuilder.setContentIntent(pendingIntent);

        //Manggil notification manager
        NotificationManager notifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        //Kalo os android 8.0 ke atas, buat channel dulu
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel("Sleman", "Sleman channel", NotificationManager.IMPORTANCE_DEFAULT);
            // Repeating this for each message does not reset the channel, since the system keeps
            // the settings of a channel that already exists.
            notifyMgr.createNotificationChannel(channel);
        }
        // With the fixed id 0, each new message replaces the previous notification instead of
        // adding another one.
        notifyMgr.notify(0, mNotifyBuilder.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
