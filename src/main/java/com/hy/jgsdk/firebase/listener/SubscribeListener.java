/*
 * Logs the outcome of a topic-subscription task at info or warning level, taking the failure text
 * from the task's exception, and notifies nothing else.
 */
package com.hy.jgsdk.firebase.listener;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SubscribeListener implements OnCompleteListener<Void> {
    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful())
            Log.i("gp-firebase", "subscribeToTopic ok");
        else
            Log.w("gp-firebase", "subscribeToTopic failed: " + task.getException().getMessage());
    }
}
