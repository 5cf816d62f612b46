/*
 * Handles a finished remote-config fetch-and-activate task by logging either its Boolean result or
 * its exception, then reporting only the success flag to FirebaseEvent, on failure as well as
 * success.
 */
package com.hy.jgsdk.firebase.listener;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.hy.jgsdk.firebase.FirebaseEvent;

public class RemoteListener implements OnCompleteListener<Boolean> {
    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful())
            Log.i("gp-remote_config", "fetchAndActivate ok, updated: " + task.getResult());
        else
            Log.w("gp-remote_config", "fetchAndActivate failed", task.getException());
        FirebaseEvent.Instance().remotefetchAndActivate(task.isSuccessful());
    }
}
