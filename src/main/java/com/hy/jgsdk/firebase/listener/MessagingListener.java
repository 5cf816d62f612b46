/*
 * Receives the outcome of an asynchronous messaging-token request: on failure it logs a warning
 * with the exception and stops, otherwise it passes the token string to the FirebaseEvent
 * singleton.
 */
package com.hy.jgsdk.firebase.listener;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.hy.jgsdk.firebase.FirebaseEvent;

public class MessagingListener implements OnCompleteListener<String> {
    @Override
    public void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            Log.w("gp-firebase", "getToken failed", task.getException());
            return;
        }
        FirebaseEvent.Instance().messagingToken(task.getResult());
    }
}
