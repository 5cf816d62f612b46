/*
 * Receives Google Play Billing results and relays them to a Unity GameObject named "JGSDK" as
 * strings, using Gson for JSON payloads. Billing Purchase, SkuDetails and history records are
 * first copied into GPPurchase or GPProductDetail objects, and those copies are serialized.
 * Success payloads are sent only while _platform is 1. _platform defaults to 0, so Init(1) must
 * run first. The purchase error codes in BuyUpdState are sent in every mode. _connectsType
 * controls whether a successful connection triggers a product query, and each disconnect asks
 * GPPay to reconnect.
 */
package com.hy.jgsdk.gp;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GPEvent {
    private static GPEvent _instance;
    /**
     * A value of 0 or 1 allows one product query on the next successful connection. The value -1
     * means that query has already been used.
     */
    private int _connectsType = 0;
    /**
     * The default of 0 blocks all success payloads until Init(1) is called.
     */
    private int _platform;

    public static GPEvent Instance() {
        if (_instance == null)
            _instance = new GPEvent();
        return _instance;
    }

    public void setConnectType(int type) {
        _connectsType = type;
    }

    public void Init(int type) {
        _platform = type;
    }

    /**
     * For an OK result, each purchase that is PURCHASED and not yet acknowledged is passed to
     * GPPay.handleGood and then, in mode 1, reported as "buyProductOk". Any other response code is
     * reported as "buyProductError" with the numeric code as text.
     */
    public void BuyUpdState(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // On an OK result the purchases list must not be null, because its size is read here
            // without a check.
            Log.i("gp-onPurchasesUpdated", "监听到有交易状态更新,数量：" + purchases.size());
            for (Purchase purchase : purchases) {
                Log.i("gp-onPurchasesUpdated", "交易数据：" + purchase.getOriginalJson());
                // Purchases in any other state, such as pending, are skipped without a message.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // 处理交易
                    if (!purchase.isAcknowledged()) {
                        // handleGood runs before the report is sent. Purchases that are already
                        // acknowledged never reach this point, so they are not reported again.
                        GPPay.Instance().handleGood(purchase);
                        if (_platform == 1) {
                            Gson gson = new Gson();
                            GPPurchase p_pur = new GPPurchase();
                            p_pur.setOrderId(purchase.getOrderId());
                            p_pur.setPackageName(purchase.getPackageName());
                            // The first SKU becomes productId, and the whole list goes into pids.
                            // If the SKU list is empty, productId is left unset.
                            if (purchase.getSkus().size() > 0)
                                p_pur.setProductId(purchase.getSkus().get(0));
                            p_pur.setPids(purchase.getSkus());
                            p_pur.setPurchaseTime(purchase.getPurchaseTime());
                            p_pur.setToken(purchase.getPurchaseToken());
                            p_pur.setState(purchase.getPurchaseState());
                            p_pur.setAcknowledged(purchase.isAcknowledged());
                            p_pur.setAutoRenewing(purchase.isAutoRenewing());
                            p_pur.setSignature(purchase.getSignature());
                            p_pur.setDeveloperPayload(purchase.getDeveloperPayload());
                            p_pur.setNum(purchase.getQuantity());
                            UnityPlayer.UnitySendMessage("JGSDK", "buyProductOk", gson.toJson(p_pur));
                        }
                    }
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A user cancel and every other failure send the same message, so Unity has to tell
            // them apart by the code.
            UnityPlayer.UnitySendMessage("JGSDK", "buyProductError", billingResult.getResponseCode() + "");
        } else {
            UnityPlayer.UnitySendMessage("JGSDK", "buyProductError", billingResult.getResponseCode() + "");
        }
    }

    /**
     * The query permission is used up only on an OK result. After a failed connection
     * _connectsType is unchanged, so the next successful connection still queries. For example,
     * after setConnectType(1) and two successful connections, only the first calls
     * queryProduct(0).
     */
    public void conServiceFinish(BillingResult billingResult) {
        // 服务已连接
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (_connectsType == 0) {
                // 联网成功即查询，最多查询一次（失败除外）
                GPPay.Instance().queryProduct(0);
            } else if (_connectsType == 1) {
                GPPay.Instance().queryProduct(0);
            }
            // 查询后清空查询权限
            _connectsType = -1;
        }
    }

    /**
     * Reconnects right away on each disconnect, with no delay and no retry limit.
     */
    public void serviceDisConnected() {
        // 重连
        GPPay.Instance().clientConnect();
    }

    /**
     * Maps each SkuDetails to a GPProductDetail keyed by its SKU and sends the whole map as
     * "PayInitOK". The *Micros amounts are in millionths of the currency unit, so 990000 means
     * 0.99.
     */
    public void gpQueryGoodsResult(Map<String, SkuDetails> skuDetailsMap) {
        if (_platform == 1) {
            Gson gson = new Gson();
            Map<String, GPProductDetail> products = new HashMap<>();
            for (SkuDetails skuDetails : skuDetailsMap.values()) {
                GPProductDetail item = new GPProductDetail();
                item.setDesc(skuDetails.getDescription());
                item.setFreeTrialPeriod(skuDetails.getFreeTrialPeriod());
                item.setIconUrl(skuDetails.getIconUrl());
                item.setIntroductoryPrice(skuDetails.getIntroductoryPrice());
                item.setIntroductoryPriceAmountMicros(skuDetails.getIntroductoryPriceAmountMicros());
                item.setIntroductoryPriceCycles(skuDetails.getIntroductoryPriceCycles());
                item.setIntroductoryPricePeriod(skuDetails.getIntroductoryPricePeriod());
                item.setOriginalPrice(skuDetails.getOriginalPrice());
                item.setOriginalPriceAmountMicros(skuDetails.getOriginalPriceAmountMicros());
                item.setPrice(skuDetails.getPrice());
                item.setPriceAmountMicros(skuDetails.getPriceAmountMicros());
                item.setPriceCurrencyCode(skuDetails.getPriceCurrencyCode());
                item.setProductId(skuDetails.getSku());
                item.setSubscriptionPeriod(skuDetails.getSubscriptionPeriod());
                item.setTitle(skuDetails.getTitle());
                item.setType(skuDetails.getType());
                // If two entries share a SKU, the later one overwrites the earlier one in the map.
                products.put(skuDetails.getSku(), item);
            }
            // An empty input map is sent as "{}".
            UnityPlayer.UnitySendMessage("JGSDK", "PayInitOK", gson.toJson(products));
        }
    }

    /**
     * Uses the same field mapping as BuyUpdState but sends the result as "pushPurchase". Unlike
     * BuyUpdState, it does not filter by state or acknowledgement and does not call handleGood.
     */
    public void pushPUrchase(Purchase purchase) {
        if (_platform == 1) {
            Gson gson = new Gson();
            GPPurchase p_pur = new GPPurchase();
            p_pur.setOrderId(purchase.getOrderId());
            p_pur.setPackageName(purchase.getPackageName());
            if (purchase.getSkus().size() > 0)
                p_pur.setProductId(purchase.getSkus().get(0));
            p_pur.setPids(purchase.getSkus());
            p_pur.setPurchaseTime(purchase.getPurchaseTime());
            p_pur.setToken(purchase.getPurchaseToken());
            p_pur.setState(purchase.getPurchaseState());
            p_pur.setAcknowledged(purchase.isAcknowledged());
            p_pur.setAutoRenewing(purchase.isAutoRenewing());
            p_pur.setSignature(purchase.getSignature());
            p_pur.setNum(purchase.getQuantity());
            p_pur.setDeveloperPayload(purchase.getDeveloperPayload());
            UnityPlayer.UnitySendMessage("JGSDK", "pushPurchase", gson.toJson(p_pur));
        }
    }

    /**
     * History records have no order ID, package name, state or acknowledgement flag, so those
     * fields keep their GPPurchase defaults. The list is sent as a JSON array, and an empty input
     * becomes "[]".
     */
    public void pushHisteroyPur(List<PurchaseHistoryRecord> list) {
        if (_platform == 1) {
            Gson gson = new Gson();
            List<GPPurchase> products = new ArrayList<>();
            for (PurchaseHistoryRecord purchase : list) {
                GPPurchase p_pur = new GPPurchase();
                if (purchase.getSkus().size() > 0)
                    p_pur.setProductId(purchase.getSkus().get(0));
                p_pur.setPids(purchase.getSkus());
                p_pur.setPurchaseTime(purchase.getPurchaseTime());
                p_pur.setToken(purchase.getPurchaseToken());
                p_pur.setNum(purchase.getQuantity());
                p_pur.setSignature(purchase.getSignature());
                p_pur.setDeveloperPayload(purchase.getDeveloperPayload());
                products.add(p_pur);
            }
            UnityPlayer.UnitySendMessage("JGSDK", "pushHisteroyPur", gson.toJson(products));
        }
    }
}
