// Stand-in for the store library's catalogue: holds the game's IStoreAssets and finds packs in it.
package com.soomla.store.data;

import com.soomla.store.IStoreAssets;
import com.soomla.store.domain.data.VirtualCurrencyPack;

public class StoreInfo {
    private static final StoreInfo instance = new StoreInfo();

    private IStoreAssets storeAssets;

    public static StoreInfo getInstance() {
        return instance;
    }

    public static void setStoreAssets(IStoreAssets assets) {
        instance.storeAssets = assets;
    }

    /** The pack sold under this Google product id, or null where none is. */
    public VirtualCurrencyPack getPackByGoogleProductId(String productId) {
        for (VirtualCurrencyPack pack : storeAssets.getVirtualCurrencyPacks()) {
            if (pack.getProductId().equals(productId))
                return pack;
        }
        return null;
    }
}
