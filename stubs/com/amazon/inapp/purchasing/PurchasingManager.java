// Stand-in for Amazon In-App Purchasing (v1 API): Amazon's purchasing service can't run here.
// It answers the registered observer at once, in sandbox mode, with a user id it makes for this process.
// It starts no purchase: only a PurchaseResponse that a test hands to the observer succeeds.
package com.amazon.inapp.purchasing;

import java.util.UUID;

public final class PurchasingManager {
    private static final String userId = "sandbox-" + UUID.randomUUID();
    private static BasePurchasingObserver observer;

    private PurchasingManager() {
    }

    public static void registerObserver(BasePurchasingObserver purchasingObserver) {
        observer = purchasingObserver;
        observer.onSdkAvailable(true);
    }

    /** The observer that Amazon answers, for a test to hand it a purchase response. */
    public static BasePurchasingObserver getRegisteredObserver() {
        return observer;
    }

    public static String initiateGetUserIdRequest() {
        String requestId = UUID.randomUUID().toString();
        observer.onGetUserIdResponse(new GetUserIdResponse(requestId,
                GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL, userId));
        return requestId;
    }
}
