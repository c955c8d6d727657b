// Stand-in for Facebook's app events logger, an ads service that isn't rebuilt here: it only logs.
package com.facebook;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        Log.i(TAG, "Purchase: " + purchaseAmount + " " + currency.getCurrencyCode());
    }
}
