// Stand-in for the Google Play in-app billing helper's purchase (see IabHelper).
package com.android.vending.billing.util;

public class Purchase {
    private final String orderId;
    private final String sku;
    private final String developerPayload;

    /**
     * This stub takes the fields directly, unlike the billing helper's Purchase, which parses
     * purchase JSON and keeps a signature.
     */
    public Purchase(String orderId, String sku, String developerPayload) {
        this.orderId = orderId;
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "PurchaseInfo: orderId=" + orderId + ", sku=" + sku + ", developerPayload=" + developerPayload;
    }
}
