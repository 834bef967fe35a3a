// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks): Task. The
// stand-in services hand back tasks that have already completed; a completion listener runs on the
// main looper, as the real main-thread executor does.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
