// Stand-in for Google Play services' Task (served only in an .aar chain). A task is made complete, or pending
// until the work on another thread completes it (remote config's activate); its listeners run on the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private T result;
    private Exception exception;
    private boolean complete;
    private final List<Runnable> waiting = new ArrayList<>();

    public Task(T result, Exception exception) {
        complete(result, exception);
    }

    /** A pending task: the work completes it. */
    public Task() {
    }

    public void complete(T result, Exception exception) {
        List<Runnable> now;
        synchronized (this) {
            this.result = result;
            this.exception = exception;
            complete = true;
            notifyAll();
            now = new ArrayList<>(waiting);
        }
        for (Runnable r : now) r.run();
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized T getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        return addOnCompleteListener(null, listener);
    }

    /** A listener tied to an activity is not told once that activity is gone. */
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        Runnable tell = () -> new Handler(Looper.getMainLooper()).post(() -> {
            if (activity == null || !activity.isDestroyed()) listener.onComplete(this);
        });
        synchronized (this) {
            if (!complete) {
                waiting.add(tell);
                return this;
            }
        }
        tell.run();
        return this;
    }
}
