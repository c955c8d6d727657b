// Stand-in for the store library's purchase events: gives the user the currency pack that was bought,
// adding its amount to the balance of its currency, a balance this stand-in keeps in memory.
package com.soomla.store;

import android.util.Log;

import com.soomla.store.data.StoreInfo;
import com.soomla.store.domain.data.GoogleMarketItem;
import com.soomla.store.domain.data.VirtualCurrency;
import com.soomla.store.domain.data.VirtualCurrencyPack;

import java.util.HashMap;
import java.util.Map;

public class StoreEventHandlers {
    private static final String TAG = "StoreEventHandlers";
    private static final StoreEventHandlers instance = new StoreEventHandlers();

    private final Map<String, Integer> balances = new HashMap<String, Integer>();

    public static StoreEventHandlers getInstance() {
        return instance;
    }

    public void onMarketPurchase(GoogleMarketItem googleMarketItem) {
        VirtualCurrencyPack pack = StoreInfo.getInstance().getPackByGoogleProductId(googleMarketItem.getProductId());
        if (pack == null) {
            Log.w(TAG, "No currency pack has the product id " + googleMarketItem.getProductId() + ": nothing given");
            return;
        }
        VirtualCurrency currency = pack.getCurrency();
        int balance = getBalance(currency) + pack.getCurrencyAmount();
        balances.put(currency.getItemId(), balance);
        Log.i(TAG, "Gave " + pack.getName() + ": +" + pack.getCurrencyAmount() + " " + currency.getName()
                + ", balance " + balance);
    }

    public int getBalance(VirtualCurrency currency) {
        Integer balance = balances.get(currency.getItemId());
        return balance == null ? 0 : balance;
    }
}
