/*
 * Receives Amazon in-app purchasing callbacks and passes their results to the SlotsAndroid
 * activity. When the SDK reports it is available, the observer requests the user id, and the
 * user-id response stores that id in the activity's amazonIAPUserId field. A successful purchase
 * response hands the receipt's SKU to onAmazonItemPurchased. Item data responses are ignored, and
 * a purchase with any other status is only logged.
 */
package com.eldetra.alienadventure;

import android.util.Log;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.ItemDataResponse;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchasingManager;

public class HanaAmazonIAPObserver extends BasePurchasingObserver 
{
	private static final String TAG = "Amazon-IAP";
	private final SlotsAndroid baseActivity;

	public HanaAmazonIAPObserver(SlotsAndroid supportingActivity)
	{
		super(supportingActivity);
		// Activity that receives the user id and purchased items.
		baseActivity = supportingActivity;
	}

	@Override
	public void onSdkAvailable(final boolean isSandboxMode) 
	{
		Log.v(TAG, "onSdkAvailable recieved: Response -" + isSandboxMode);
		// The id arrives later through onGetUserIdResponse, so amazonIAPUserId stays unset until
		// that callback runs.
		PurchasingManager.initiateGetUserIdRequest();
	}

	@Override
	public void onGetUserIdResponse(final GetUserIdResponse getUserIdResponse) 
	{
		Log.v(TAG, "onGetUserIdResponse recieved: Response -" + getUserIdResponse);
		Log.v(TAG,"UserId:" + getUserIdResponse.getUserId());
		Log.v(TAG,"RequestId:" + getUserIdResponse.getRequestId());
		Log.v(TAG,"IdRequestStatus:" + getUserIdResponse.getUserIdRequestStatus());
		baseActivity.amazonIAPUserId = getUserIdResponse.getUserId();
	}

	@Override
	public void onItemDataResponse(final ItemDataResponse itemDataResponse) 
	{

	}

	@Override
	public void onPurchaseResponse(final PurchaseResponse purchaseResponse) 
	{
		Log.v(TAG, "onPurchaseResponse recieved");
		Log.v(TAG, "PurchaseRequestStatus:" + purchaseResponse.getPurchaseRequestStatus());

		// Only this branch reads the receipt.
		if (purchaseResponse.getPurchaseRequestStatus() == PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL) 
		{
			String purchasedSku = purchaseResponse.getReceipt().getSku();
			Log.v(TAG, "Successfuly purchased " + purchasedSku);
			baseActivity.onAmazonItemPurchased(purchasedSku);
		}

	}
}
