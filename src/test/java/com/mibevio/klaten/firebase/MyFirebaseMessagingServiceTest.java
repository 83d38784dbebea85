/*
 * Checks that a push carrying a notification title and body produces a notification whose tap
 * opens the letter the push names. push builds the RemoteMessage from a bundle, with type and id
 * as data and gcm.n keys for the notification part. Before the service is called directly, the
 * test confirms the manifest routes the messaging event to it.
 */
package com.mibevio.klaten.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.mibevio.klaten.TestSupport;
import com.mibevio.klaten.screens.detail.DetailSuratActivity;
import com.mibevio.ska.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest extends TestSupport {

    private static RemoteMessage push(String id, String body) {
        Bundle push = new Bundle();
        push.putString("type", "2");
        push.putString("id", id);
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Surat Masuk");
        push.putString("gcm.n.body", body);
        return new RemoteMessage(push);
    }

    @Test
    public void pushShowsNotificationThatOpensTheLetter() throws Exception {
        List<ResolveInfo> handlers = context.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0);
        // Only the first resolved service is compared, so the manifest must list this service for
        // the messaging event.
        assertEquals(MyFirebaseMessagingService.class.getName(), handlers.get(0).serviceInfo.name);

        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(push("4", "Undangan upacara"));
        // A later push, before the first is tapped, opens its own letter.
        service.onMessageReceived(push("5", "Mutasi pegawai"));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification listed carries the second push's body and the fixed channel,
        // title and icon.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Sleman", notification.getChannelId());
        assertEquals("Surat Masuk", shadowOf(notification).getContentTitle().toString());
        assertEquals("Mutasi pegawai", shadowOf(notification).getContentText().toString());
        assertEquals(R.drawable.mibevio, notification.getSmallIcon().getResId());

        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DetailSuratActivity.class.getName(), open.getComponent().getClassName());
        // The service ran with no session; the detail screen needs one to load the letter from the
        // server.
        loginAs("direktur", "dir123");
        DetailSuratActivity detail = launch(DetailSuratActivity.class, open);
        // The subject shown after loading must match the second push, so the tap intent carries id
        // 5 and not 4.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_subject_message)).getText().toString().equals("Mutasi pegawai"));
    }
}
