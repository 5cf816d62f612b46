/*
 * Runs GPPay against the billing stub, a store that connects, lists products and pays a flow only
 * when payNextFlow(true) arms it. Checks the JGSDK messages read from sent, each a method name, a
 * space, then a payload. Before each test GPPay and GPEvent are reset and the store is emptied.
 * The store posts its answers to the main looper, so init and paidBuy idle it before results are
 * read, and idleFor reaches the delayed retries.
 */
package com.hy.jgsdk.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.hy.jgsdk.UnityTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GPPayTest extends UnityTest {
    /**
     * Types 0 and 1 become inapp and type 2 becomes subs in the PayInitOK payload.
     */
    static final String PRODUCTS = "[{\"pid\":\"vip\",\"type\":2},{\"pid\":\"coin\",\"type\":0},{\"pid\":\"noads\",\"type\":1}]";

    @Before
    public void fresh() throws Exception {
        reset(GPPay.class, GPEvent.class);
        BillingClient.resetStore();
    }

    static GPPay init(String products) {
        GPPay.Instance().InitClient(1, products);
        idle();
        return GPPay.Instance();
    }

    /**
     * The flag must be set before buyProduct, because the stub reads and clears it when the flow
     * launches.
     */
    static void paidBuy(GPPay pay, String pid) {
        BillingClient.payNextFlow(true);
        pay.buyProduct(pid);
        idle();
    }

    static List<String> methods() {
        List<String> out = new ArrayList<>();
        for (String m : sent("JGSDK")) out.add(m.split(" ")[0]);
        return out;
    }

    @Test
    public void initClientSendsTheListedProductsOnce() throws Exception {
        init(PRODUCTS);
        // The payload is a JSON object keyed by product id.
        JSONObject p = new JSONObject(awaitSent("JGSDK", "PayInitOK", 0));
        assertEquals("inapp", p.getJSONObject("coin").getString("type"));
        assertEquals("inapp", p.getJSONObject("noads").getString("type"));
        assertEquals("vip", p.getJSONObject("vip").getString("productId"));
        assertEquals("subs", p.getJSONObject("vip").getString("type"));
        init("[{\"pid\":\"gems\",\"type\":0}]"); // refused
        // The second InitClient sends nothing and leaves gems unknown, so buying gems returns -1.
        assertEquals(Arrays.asList("PayInitOK"), methods());
        assertEquals(-1, GPPay.Instance().buyProduct("gems"));
    }

    @Test
    public void buyProductAnswersUnpaid() throws Exception {
        // 0 means the flow launched; the unpaid store ends it USER_CANCELED, which is sent on as
        // buyProductError 1.
        assertEquals(0, init(PRODUCTS).buyProduct("coin"));
        assertEquals("1", awaitSent("JGSDK", "buyProductError", 0));
    }

    @Test
    public void queryPurchaseHistorySendsInAppThenSubs() throws Exception {
        GPPay pay = init(PRODUCTS);
        paidBuy(pay, "coin");
        pay.queryPurchaseHistory();
        idle();
        List<String> s = sent("JGSDK"); // PayInitOK, buyProductOk, then the two histories
        // The in-app history array holds the coin bought above, and the subs history is empty.
        assertEquals("coin", new JSONArray(s.get(2).split(" ", 2)[1]).getJSONObject(0).getString("productId"));
        assertEquals("pushHisteroyPur []", s.get(3));
    }

    @Test
    public void reconnectsWhenTheServiceDisconnects() throws Exception {
        init(PRODUCTS);
        // Once the disconnect is delivered, GPPay is expected to reconnect, so the next buy
        // launches again.
        BillingClient.dropService();
        idle();
        assertEquals(0, GPPay.Instance().buyProduct("coin"));
        awaitSent("JGSDK", "buyProductError", 0);
    }

    @Test
    public void inAppIsQueriedBeforeSubsAndPayInitOKComesOnce() throws Exception {
        // Type 3 alone, in-app alone and the full list each give a single PayInitOK; fresh() is
        // called by hand because @Before runs once per test.
        for (String products : new String[] {"[{\"pid\":\"vip\",\"type\":3}]", "[{\"pid\":\"coin\",\"type\":0}]", PRODUCTS}) {
            fresh();
            ShadowLog.clear();
            init(products);
            assertEquals(Arrays.asList("PayInitOK"), methods());
        }
        List<String> types = new ArrayList<>(); // PRODUCTS lists vip first
        // Only the last run's logs survive clear, and each logged JSON object gives one product's
        // type.
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("gp-querySkuDetailsAsync")) {
            if (i.msg.contains("{")) types.add(new JSONObject(i.msg.substring(i.msg.indexOf('{'))).getString("type"));
        }
        assertEquals(Arrays.asList("inapp", "inapp", "subs"), types);
    }

    @Test
    public void failedProductQueryIsRetriedLaterWithItsTypeAndNotForever() throws Exception {
        BillingClient.failSkuQueries(BillingClient.SkuType.SUBS, 1);
        init(PRODUCTS); // in-app answers, subs fails once
        // Nothing is sent while the subs query has failed; PayInitOK waits for the retry that the
        // ten idle seconds reach.
        assertEquals(Arrays.asList(), methods());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(new JSONObject(awaitSent("JGSDK", "PayInitOK", 0)).has("vip"));
        fresh();
        ShadowLog.clear();
        BillingClient.failSkuQueries(BillingClient.SkuType.INAPP, 100);
        init(PRODUCTS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        int failed = 0;
        // Lines ending in :3 carry BILLING_UNAVAILABLE, the stub's failure code; a minute of
        // idling leaves room for every retry.
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("gp-querySkuDetailsAsync")) if (i.msg.endsWith(":3")) failed++;
        assertEquals(4, failed); // the query, then three retries
        assertEquals(Arrays.asList(), methods());
    }

    @Test
    public void consumesOrAcknowledgesByType() throws Exception {
        GPPay pay = init(PRODUCTS);
        for (String pid : new String[] {"coin", "coin", "noads", "noads", "vip"}) paidBuy(pay, pid);
        // coin is consumed, so it sells again; noads is acknowledged and kept, so the store answers ITEM_ALREADY_OWNED
        assertEquals(Arrays.asList("PayInitOK", "buyProductOk", "buyProductOk", "buyProductOk", "pushPurchase",
                "buyProductError", "buyProductOk", "pushPurchase"), methods());
        // Index 5 is the second noads buy, answered ITEM_ALREADY_OWNED, code 7.
        assertEquals("buyProductError 7", sent("JGSDK").get(5));
        // The last message is the vip subs purchase, which the stub marks as auto-renewing.
        assertTrue(new JSONObject(sent("JGSDK").get(7).split(" ", 2)[1]).getBoolean("autoRenewing"));
    }

    @Test
    public void unfinishedPurchaseIsFinishedAtInit() throws Exception {
        BillingClient.payNextFlow(true);
        // The paid purchase stays owned in the store even though its answer never reaches the
        // reset GPPay; the next init is expected to find it and send buyProductOk and
        // pushPurchase.
        init(PRODUCTS).buyProduct("noads");
        reset(GPPay.class, GPEvent.class); // the game is gone before the store answers
        idle();
        ShadowLog.clear();
        init(PRODUCTS);
        assertEquals(Arrays.asList("PayInitOK", "buyProductOk", "pushPurchase"), methods());
    }

    @Test
    public void unlistedPidAndNotConnected() {
        GPPay pay = init(PRODUCTS);
        assertEquals(-1, pay.buyProduct("gems"));
        BillingClient.dropService();
        // dropService clears ready at once, so with no idling buyProduct sees no connection and
        // returns -2; neither refusal sends a message.
        assertEquals(-2, pay.buyProduct("coin"));
        idle();
        assertEquals(Arrays.asList("PayInitOK"), methods());
    }
}
