/*
 * Receives each newly issued Firebase registration token through the messaging service's token
 * callback, where it arrives as the single argument.
 */
package com.fenbetec.surprise.NotificationSystem;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FirebaseIDService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onNewToken(String token) {

    }

    private void sendRegistrationToServer(String token) {
    }
}
