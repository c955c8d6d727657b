// Stand-in for the Google Play in-app billing helper's result of an operation (see IabHelper).
package com.android.vending.billing.util;

public class IabResult {
    public int responseCode;
    private final String message;

    public IabResult(int response, String message) {
        this.responseCode = response;
        this.message = message;
    }

    public int getResponse() {
        return responseCode;
    }

    public boolean isSuccess() {
        return responseCode == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + responseCode + ")";
    }
}
