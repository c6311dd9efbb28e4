// Stand-in for Firebase Messaging's FirebaseMessagingService (plain stand-in): a Service whose
// f (onMessageReceived) and h (onNewToken) the app overrides.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import c.d.d.c0.e0;

public class FirebaseMessagingService extends Service {
    public void f(e0 message) {
    }

    public void h(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
