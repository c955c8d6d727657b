// Stand-in for Amazon In-App Purchasing (v1 API): the answer to a purchase, with its receipt.
package com.amazon.inapp.purchasing;

/**
 * Unlike Amazon's, this response carries no request id, user id or purchase token.
 */
public class PurchaseResponse {
    public enum PurchaseRequestStatus { SUCCESSFUL, FAILED, INVALID_SKU, ALREADY_ENTITLED }

    public static class Receipt {
        private final String sku;

        public Receipt(String sku) {
            this.sku = sku;
        }

        public String getSku() {
            return sku;
        }
    }

    private final PurchaseRequestStatus status;
    private final Receipt receipt;

    public PurchaseResponse(PurchaseRequestStatus status, Receipt receipt) {
        this.status = status;
        this.receipt = receipt;
    }

    public PurchaseRequestStatus getPurchaseRequestStatus() {
        return status;
    }

    public Receipt getReceipt() {
        return receipt;
    }
}
