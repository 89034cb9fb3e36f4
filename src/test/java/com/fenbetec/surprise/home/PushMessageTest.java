/*
 * Checks that a data-only push message becomes a notification. The test builds a RemoteMessage
 * from a title-and-message map, asks the package manager which service in the app handles the
 * messaging event, starts that service under Robolectric and calls onMessageReceived directly. It
 * then reads the first notification posted to the shadow NotificationManager and checks its title,
 * text, channel and the activity that its content intent opens.
 */
package com.fenbetec.surprise.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.fenbetec.surprise.AppTestBase;
import com.fenbetec.surprise.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

public class PushMessageTest extends AppTestBase {

    @Test
    public void pushMessagePostsNotificationThatOpensMainScreen() throws Exception {
        // Only data fields are set, so the notification's title and text must come from these two
        // keys.
        Map<String, String> data = new HashMap<>();
        data.put("title", "Tournament starts");
        data.put("message", "Join the evening cup now");
        // the system hands the message to the service that resolves the messaging event in the app's package
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo service = RuntimeEnvironment.getApplication().getPackageManager().resolveService(event, 0);
        // Loading the resolved class name keeps the test from naming the service class, and
        // setupService runs the service's onCreate before the message is delivered.
        Robolectric.setupService(Class.forName(service.serviceInfo.name).asSubclass(FirebaseMessagingService.class))
                .onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) expects this message to have posted the first notification; if nothing was
        // posted, the empty list throws.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Tournament starts", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Join the evening cup now", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(RuntimeEnvironment.getApplication().getString(com.fenbetec.surprise.R.string.notification_channel_id), notification.getChannelId());
        // The shadow keeps the intent wrapped in the PendingIntent, so its component shows which
        // screen a tap on the notification opens.
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
