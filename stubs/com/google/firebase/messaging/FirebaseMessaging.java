// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), whose token
// needs Play services on the device: the push token is made on the device once and kept.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;
    private String token;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            // Kept only in memory, unlike Firebase, whose token survives app restarts.
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return new Task<>(token);
    }
}
