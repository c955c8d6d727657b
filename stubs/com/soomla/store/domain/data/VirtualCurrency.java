// Stand-in for the store library's virtual currency.
package com.soomla.store.domain.data;

public class VirtualCurrency {
    private final String name;
    private final String itemId;

    /**
     * The description is dropped here, unlike in the store library, which keeps it.
     */
    public VirtualCurrency(String name, String description, String itemId) {
        this.name = name;
        this.itemId = itemId;
    }

    public String getName() {
        return name;
    }

    public String getItemId() {
        return itemId;
    }
}
