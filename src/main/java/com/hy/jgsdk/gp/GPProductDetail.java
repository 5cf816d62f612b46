/*
 * Holds one product's store listing (id, type, title, description, icon, prices, and subscription
 * and introductory-offer terms) as a plain mutable object filled field by field through its
 * setters. Each setter stores its argument unchanged and checks nothing, so null or inconsistent
 * values pass straight through. Any field never set keeps Java's default of null or 0.
 */
package com.hy.jgsdk.gp;

public class GPProductDetail {
    private String productId;
    private String type;
    private String title;
    private String desc;
    private String iconUrl;
    private String price;
    /**
     * A whole-number amount kept in a long, separate from the display string in price; if it
     * follows Play Billing's micro-units, 1990000 stands for 1.99 of priceCurrencyCode.
     */
    private long priceAmountMicros;
    private String priceCurrencyCode;
    private String originalPrice;
    private long originalPriceAmountMicros;
    /**
     * Period strings are stored as given; nothing here parses or checks their format.
     */
    private String subscriptionPeriod;
    private String freeTrialPeriod;
    private String introductoryPrice;
    /**
     * Set independently of introductoryPrice and introductoryPricePeriod, so nothing keeps the
     * three consistent.
     */
    private long introductoryPriceAmountMicros;
    private String introductoryPricePeriod;
    private int introductoryPriceCycles;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setOriginalPriceAmountMicros(long originalPriceAmountMicros) {
        this.originalPriceAmountMicros = originalPriceAmountMicros;
    }

    public void setSubscriptionPeriod(String subscriptionPeriod) {
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public void setFreeTrialPeriod(String freeTrialPeriod) {
        this.freeTrialPeriod = freeTrialPeriod;
    }

    public void setIntroductoryPrice(String introductoryPrice) {
        this.introductoryPrice = introductoryPrice;
    }

    public void setIntroductoryPriceAmountMicros(long introductoryPriceAmountMicros) {
        this.introductoryPriceAmountMicros = introductoryPriceAmountMicros;
    }

    public void setIntroductoryPricePeriod(String introductoryPricePeriod) {
        this.introductoryPricePeriod = introductoryPricePeriod;
    }

    public void setIntroductoryPriceCycles(int introductoryPriceCycles) {
        this.introductoryPriceCycles = introductoryPriceCycles;
    }
}
