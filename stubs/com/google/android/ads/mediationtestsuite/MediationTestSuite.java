// Stand-in for AdMob's mediation test suite (not served). The real one opens its own screens to check each
// mediation network's setup; this one only logs that it was launched and starts nothing.
package com.google.android.ads.mediationtestsuite;

import android.content.Context;
import android.util.Log;

public class MediationTestSuite {
    public static void launch(Context context) {
        Log.i("MediationTestSuite", "launched from " + context.getClass().getName());
    }
}
