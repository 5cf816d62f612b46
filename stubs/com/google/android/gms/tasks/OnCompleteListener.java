// Stand-in for Google Play services' OnCompleteListener (served only in an .aar chain): told when a Task completes.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
