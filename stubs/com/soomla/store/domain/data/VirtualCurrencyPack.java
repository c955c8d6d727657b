// Stand-in for the store library's currency pack: an amount of a currency sold under a Google product id.
package com.soomla.store.domain.data;

public class VirtualCurrencyPack {
    private final String name;
    private final String productId;
    private final double price;
    private final int currencyAmount;
    private final VirtualCurrency currency;

    /**
     * Description and itemId are dropped here, unlike in the store library, which keeps both on
     * the pack.
     */
    public VirtualCurrencyPack(String name, String description, String itemId, String productId,
                               double price, int currencyAmount, VirtualCurrency currency) {
        this.name = name;
        this.productId = productId;
        this.price = price;
        this.currencyAmount = currencyAmount;
        this.currency = currency;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public double getPrice() {
        return price;
    }

    public int getCurrencyAmount() {
        return currencyAmount;
    }

    public VirtualCurrency getCurrency() {
        return currency;
    }
}
