// Stand-in for the store library's Google Play product.
package com.soomla.store.domain.data;

public class GoogleMarketItem {
    private final String productId;

    public GoogleMarketItem(String productId, Object managed) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
