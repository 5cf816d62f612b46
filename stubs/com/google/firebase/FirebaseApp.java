// Stand-in for Firebase's FirebaseApp: the process's default app, made by initializeApp for the application.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {
    private static FirebaseApp app;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        Context c = context.getApplicationContext();
        // A new application context replaces the app; real Firebase keeps and returns the first.
        if (app == null || app.context != c) {
            app = new FirebaseApp(c);
            Log.i("FirebaseApp", "FirebaseApp initialization successful");
        }
        return app;
    }

    public static synchronized FirebaseApp getInstance() {
        if (app == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        return app;
    }

    public Context getApplicationContext() {
        return context;
    }
}
