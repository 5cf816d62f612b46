// Stand-in for Play Billing 4.0.0's BillingClient together with the Play Store's billing service behind it,
// at the calls GPPay makes. A store that answers unpaid: it connects, lists each product asked for with what
// the request tells (id and type), ends a billing flow USER_CANCELED, owns no purchases and has no history.
// Only a test's own payNextFlow(true) makes the next flow pay. Its answers come on the main thread.
package com.android.billingclient.api;

import static com.android.billingclient.api.BillingClient.BillingResponseCode.*;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.*;

public class BillingClient {
    public static final class BillingResponseCode {
        /**
         * Only five of Play Billing's codes, with its values; SERVICE_DISCONNECTED and ERROR,
         * among others, are absent.
         */
        public static final int OK = 0, USER_CANCELED = 1, BILLING_UNAVAILABLE = 3, ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp", SUBS = "subs";
    }

    // the store on this device: owned purchases by token, the latest purchase of each product
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static final Map<String, Purchase> history = new LinkedHashMap<>();
    private static boolean pay;
    private static int orders, skuFailures;
    private static String skuFailType;
    private static BillingClient live;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String pkg;
    private final PurchasesUpdatedListener updated;
    private BillingClientStateListener state;
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        pkg = context.getPackageName();
        updated = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context c) { context = c; }
        public Builder setListener(PurchasesUpdatedListener l) { listener = l; return this; }
        public Builder enablePendingPurchases() { return this; }
        public BillingClient build() { return new BillingClient(context, listener); }
    }

    public boolean isReady() { return ready; }

    /**
     * Setup always answers OK here, while Play Billing can answer an error such as
     * BILLING_UNAVAILABLE.
     */
    public void startConnection(BillingClientStateListener l) {
        state = l;
        main.post(() -> {
            ready = true;
            live = this;
            l.onBillingSetupFinished(new BillingResult(OK));
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) {
        boolean fail = p.type.equals(skuFailType) && skuFailures-- > 0;
        main.post(() -> {
            List<SkuDetails> list = new ArrayList<>();
            for (String sku : p.skus) list.add(new SkuDetails(json("{}", "productId", sku, "type", p.type)));
            l.onSkuDetailsResponse(new BillingResult(fail ? BILLING_UNAVAILABLE : OK), fail ? null : list);
        });
    }

    /**
     * No call in this stub checks ready, while Play Billing answers SERVICE_DISCONNECTED when the
     * client is not connected.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams p) {
        SkuDetails d = p.sku;
        boolean paid = pay;
        pay = false;
        main.post(() -> {
            for (Purchase b : owned.values()) {
                if (b.getSkus().contains(d.getSku())) {
                    updated.onPurchasesUpdated(new BillingResult(ITEM_ALREADY_OWNED), null);
                    return;
                }
            }
            if (!paid) {
                updated.onPurchasesUpdated(new BillingResult(USER_CANCELED), null);
                return;
            }
            Purchase b = new Purchase(d.getType(), json("{}", "orderId", "GPA." + ++orders, "packageName", pkg,
                    "productId", d.getSku(), "purchaseTime", System.currentTimeMillis(),
                    "purchaseState", Purchase.PurchaseState.PURCHASED, "purchaseToken", UUID.randomUUID().toString(),
                    "quantity", 1, "acknowledged", false, "autoRenewing", SkuType.SUBS.equals(d.getType())));
            owned.put(b.getPurchaseToken(), b);
            history.put(d.getSku(), b);
            updated.onPurchasesUpdated(new BillingResult(OK), new ArrayList<>(Collections.singletonList(b)));
        });
        return new BillingResult(OK);
    }

    public void queryPurchasesAsync(String type, PurchasesResponseListener l) {
        main.post(() -> {
            List<Purchase> list = new ArrayList<>();
            for (Purchase b : owned.values()) if (b.type.equals(type)) list.add(b);
            l.onQueryPurchasesResponse(new BillingResult(OK), list);
        });
    }

    public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) {
        main.post(() -> {
            List<PurchaseHistoryRecord> list = new ArrayList<>();
            for (Purchase b : history.values()) if (b.type.equals(type)) list.add(new PurchaseHistoryRecord(b));
            l.onPurchaseHistoryResponse(new BillingResult(OK), list);
        });
    }

    public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) {
        main.post(() -> l.onConsumeResponse(new BillingResult(owned.remove(p.token) != null ? OK : ITEM_NOT_OWNED), p.token));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) {
        main.post(() -> {
            Purchase b = owned.get(p.token);
            if (b != null) owned.put(p.token, new Purchase(b.type, json(b.getOriginalJson(), "acknowledged", true)));
            l.onAcknowledgePurchaseResponse(new BillingResult(b != null ? OK : ITEM_NOT_OWNED));
        });
    }

    static JSONObject json(String base, Object... keyValues) {
        try {
            JSONObject j = new JSONObject(base);
            for (int i = 0; i < keyValues.length; i += 2) j.put((String) keyValues[i], keyValues[i + 1]);
            return j;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // Test only (main code and the example never call these): the store pays the next billing flow.
    public static void payNextFlow(boolean paid) { pay = paid; }

    // Test only: the billing service goes away from the connected client, which hears of it.
    public static void dropService() {
        BillingClient c = live;
        c.ready = false;
        c.main.post(c.state::onBillingServiceDisconnected);
    }

    // Test only: the next product queries of that type (times of them) answer BILLING_UNAVAILABLE.
    public static void failSkuQueries(String type, int times) {
        skuFailType = type;
        skuFailures = times;
    }

    // Test only: a store with no purchases, as on a fresh device.
    public static void resetStore() {
        owned.clear();
        history.clear();
        pay = false;
        skuFailures = 0;
        live = null;
    }
}
