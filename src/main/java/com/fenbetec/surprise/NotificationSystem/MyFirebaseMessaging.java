/*
 * Turns each incoming Firebase data message into a system notification. onMessageReceived passes
 * the message's key/value data to sendNotification. That method builds the notification from the
 * "title" and "message" keys, and if the "default" key holds an image URL it downloads the picture
 * into a big-picture style. It then makes sure the channel exists on Android 8.0 and later and
 * posts the notification under a fixed id, so a newer message replaces the one shown before. A
 * separate helper reports the signed-in player's status to the game backend through the Retrofit
 * API.
 */
package com.fenbetec.surprise.NotificationSystem;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fenbetec.surprise.Api.Api;
import com.fenbetec.surprise.Api.RetrofitClient;
import com.fenbetec.surprise.MainActivity;
import com.fenbetec.surprise.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessaging extends FirebaseMessagingService {

    /**
     * Builds a new API proxy from the Retrofit client each time it is called instead of keeping
     * one.
     */
    private static Api getApi(){
        return RetrofitClient
                .getClient("https://api.game-service.example/v2/")
                .create(Api.class);
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Only the data payload is read; a missing "title" or "message" key leaves that part of
        // the notification null.
        sendNotification(remoteMessage.getData());
    }

    private void sendNotification(Map<String,String> data) {

        // Tapping opens MainActivity; request code 0 with FLAG_UPDATE_CURRENT makes every
        // notification reuse one PendingIntent.
        PendingIntent restartEventIntent = PendingIntent.getActivity(this,
                0, new Intent(this, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                .setContentTitle(data.get("title"))
                .setContentText(data.get("message"))
                .setAutoCancel(false)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(restartEventIntent)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setColor(getColor(R.color.white))
                .setLights(Color.RED, 1000, 300)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.mipmap.ic_launcher);

        Bitmap bitmap = null;

        try {
            // Optional image URL sent in the "default" field is shown as a big picture
            if (!Objects.equals(data.get("default"), "") && data.get("default") != null){
                // A malformed URL or a failed download raises an IOException, caught below, so the
                // notification is still posted without the picture.
                URL url = new URL(data.get("default"));
                InputStream input = url.openConnection().getInputStream();

                // decodeStream returns null when the bytes are not an image; this blocking
                // download runs on the service's background thread, not the main thread.
                bitmap = BitmapFactory.decodeStream(input);
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText("alerts");
                builder.setStyle(bigPictureStyle);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset its importance; the
            // builder above uses the same channel id resource.
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.notification_channel_id), "alerts", NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.setDescription("alerts");
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});

            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationManager.notify(0, builder.build());
    }

    /**
     * Queues an asynchronous status report with the values "dead" and "cancel" for the current
     * Firebase uid, which is null when nobody is signed in.
     */
    private void leftUpdate(){
        getApi().playerStatus(FirebaseAuth.getInstance().getUid(), "dead", "cancel")
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
    }
}
