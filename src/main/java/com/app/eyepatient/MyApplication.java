package com.app.eyepatient;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.Realm;

public class MyApplication extends Application {

    private static FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Realm.init(this);
    }

    public static void logAnalytics(String event, String name, String action, String sessionId, String userName) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("action", action);
        bundle.putString("session_id", sessionId);
        bundle.putString("user_name", userName);
        firebaseAnalytics.logEvent(event, bundle);
    }

    public static void logUserIDInAnalyticEvent(Activity activity) {
        FirebaseAnalytics.getInstance(activity).setUserId(Pref.getValue(activity, PrefKey.CURRENTUSERID, "0"));
    }
}
