// Stand-in for Play services tasks (com.google.android.gms:play-services-tasks): a task that has
// already succeeded. Listeners are called on the main thread, later, as the real task does; one
// bound to an activity is dropped once that activity is destroyed.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {

    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Checks only for a destroyed activity, unlike Play services, which removes an
            // activity-scoped listener at onStop.
            if (!activity.isDestroyed()) {
                listener.onSuccess(result);
            }
        });
        return this;
    }
}
