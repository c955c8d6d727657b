// Stand-in for the Google Play in-app billing helper: the Play Store's billing service can't run here.
// It keeps the purchases of this process in memory, like the one billing account of a phone, and
// answers each call at once on the calling thread. A purchase flow answers unpaid unless a test calls
// setNextPurchasePaid first.
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    private static final String TAG = "IabHelper";

    /** Paid purchases not yet consumed, by sku. */
    private static final Map<String, Purchase> owned = new LinkedHashMap<String, Purchase>();
    private static String nextPaidOrderId;

    private boolean disposed;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeMultiFinishedListener {
        void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** A test's own call: the next purchase flow is paid, under this order id. */
    public static void setNextPurchasePaid(String orderId) {
        nextPaidOrderId = orderId;
    }

    public void enableDebugLogging(boolean enable) {
        checkNotDisposed();
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        checkNotDisposed();
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory(owned));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String developerPayload) {
        checkNotDisposed();
        IabResult result;
        Purchase purchase = null;
        if (owned.containsKey(sku)) {
            result = new IabResult(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED, "Item already owned.");
        } else if (nextPaidOrderId == null) {
            result = new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled.");
        } else {
            purchase = new Purchase(nextPaidOrderId, sku, developerPayload);
            nextPaidOrderId = null;
            owned.put(sku, purchase);
            result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success.");
        }
        Log.d(TAG, "Purchase flow for " + sku + ": " + result);
        listener.onIabPurchaseFinished(result, purchase);
    }

    public void consumeAsync(List<Purchase> purchases, OnConsumeMultiFinishedListener listener) {
        checkNotDisposed();
        List<IabResult> results = new ArrayList<IabResult>();
        for (Purchase purchase : purchases) {
            if (owned.remove(purchase.getSku()) != null)
                results.add(new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
            else
                results.add(new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku()));
        }
        listener.onConsumeMultiFinished(purchases, results);
    }

    /** Each flow is answered at once, so no activity result is ever this helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        checkNotDisposed();
        return false;
    }

    public void dispose() {
        disposed = true;
        Log.d(TAG, "Disposed.");
    }

    private void checkNotDisposed() {
        if (disposed)
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
    }
}
