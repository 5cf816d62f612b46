// Stand-in for Adjust's purchase verification SDK and its server (not served anywhere). It never answers
// passed: it checks what it can here (a valid config, product id and token) and otherwise says why it
// couldn't verify. Status code 0: no HTTP exchange took place. The callback comes on the main thread.
package com.adjust.sdk.purchase;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdjustPurchase {
    private static ADJPConfig config;

    public static void init(ADJPConfig adjpConfig) {
        config = adjpConfig != null && adjpConfig.isValid() ? adjpConfig : null;
        if (config == null) Log.e("AdjustPurchase", "ADJPConfig not valid: purchase verification is off");
        else log(Log.INFO, "AdjustPurchase initialised in " + config.environment + " environment");
    }

    public static void verifyPurchase(String productId, String purchaseToken, String eventToken,
                                      OnADJPVerificationFinished callback) {
        ADJPVerificationState state = ADJPVerificationState.ADJPVerificationStateFailed;
        String message;
        if (config == null) {
            state = ADJPVerificationState.ADJPVerificationStateNotVerified;
            message = "AdjustPurchase not initialised with a valid config";
        } else if (productId == null || productId.isEmpty()) {
            message = "Product id missing";
        } else if (purchaseToken == null || purchaseToken.isEmpty()) {
            message = "Purchase token missing";
        } else {
            state = ADJPVerificationState.ADJPVerificationStateNotVerified;
            message = "No verification server reachable: purchase of " + productId + " not verified";
        }
        if (config != null) log(Log.DEBUG, "verifyPurchase " + productId + " (event " + eventToken + "): " + message);
        ADJPVerificationInfo info = new ADJPVerificationInfo(state, 0, message);
        new Handler(Looper.getMainLooper()).post(() -> callback.onVerificationFinished(info));
    }

    private static void log(int priority, String msg) {
        if (priority >= config.logLevel.priority) Log.println(priority, "AdjustPurchase", msg);
    }
}
