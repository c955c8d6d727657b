/*
 * Drives Google Play in-app billing through IabHelper for consumable currency packs and credits
 * each order at most once. openStore sets up the helper and queries the inventory;
 * buyConsumableItem launches a purchase with the fixed payload, and the activity must route
 * results through handleActivityResult. Both new purchases and leftover owned items are credited
 * through provideProduct2UserNoDuplicate, which records each order id in the activity's
 * preferences, and are then consumed. The consume callback tries crediting again and ends with a
 * dialog or a toast. A single progress dialog field covers the inventory and consume steps and is
 * cleared when they finish.
 */
package com.eldetra.alienadventure;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.soomla.store.StoreEventHandlers;
import com.soomla.store.data.StoreInfo;
import com.soomla.store.domain.data.GoogleMarketItem;
import com.soomla.store.domain.data.VirtualCurrencyPack;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class HanaGoogleStore {
    /* Game objects */
    private IabHelper mHelper;
    
    /* Billing vars */
    
    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 12388;

    /**
     * Sent as the developer payload with every purchase and compared by verifyDeveloperPayload; a
     * purchase whose payload differs is neither credited nor consumed.
     */
    static final String mPayload = "iwantbillions888";

    private String mBase64PublicKey;
    
    /**
     * The application context is used for the helper and toasts, while mainActivity is used for
     * dialogs, the UI thread and preferences.
     */
    private Context mContext;
    private Activity mainActivity;

    static final String TAG = "HanaGoogleStore";
    
    /**
     * Null whenever no wait dialog is shown; setIAPWaitScreen creates it lazily and nulls it on
     * hide, so the next show builds a new one with the new title and message.
     */
    private ProgressDialog iapProgressDialog = null;
    
    // Callback when a product is purchased
    IabHelper.OnIabPurchaseFinishedListener mConsumablePurchaseFinishedListener
    = new IabHelper.OnIabPurchaseFinishedListener() {
    	// On failure this only logs, except for the already-owned case, which starts an inventory
    	// query so the stuck item gets credited and consumed. On success it credits at once and
    	// consumes only after the user taps OK on the thank-you dialog.
    	public void onIabPurchaseFinished(IabResult result, Purchase purchase)
    	{
    		Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

    		if (result.isFailure()) {
    			complain("Error purchasing: " + result);
    			
    			// Item is already owned: consume it so the user can buy again
    			if(result.getResponse() == 7 // BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED 
    				|| result.responseCode == 7)
    			{
    				Log.d(TAG, "Query inventory to get and consume already owned item. Then user can purchase again...");
    				mainActivity.runOnUiThread(new Runnable() {
    					public void run() {
		   					setIAPWaitScreen(true, "Please wait", 
									 "Processing previous uncompleted order.");
		   					mHelper.queryInventoryAsync(mGotInventoryListener);
		   				}
    				}); 
    				
    			}
    			
    			// Returns without crediting; for an already-owned item the inventory listener does
    			// the crediting.
    			return;
    		}

    			if (!verifyDeveloperPayload(purchase)) {
    				complain("Error purchasing. Authenticity verification failed.");
    				return;
    			}

    			Log.d(TAG, "Purchase successful. Providing to user. Start consuming.");

    			// Credited before consumption, so the user gets the item whatever the consume
    			// result; the order-id guard stops a second credit when the consume callback
    			// retries.
    			provideProduct2UserNoDuplicate(purchase.getSku(), purchase.getOrderId());

    			// consumeAsync takes a list; the list is final so the click handler can reach it.
    			final List<Purchase> purchases = new ArrayList<Purchase>();
				purchases.add(purchase);
				
    			mainActivity.runOnUiThread(new Runnable() {
    				public void run() {
    					
   		   				String title = "Purchase succeeded";
   		   				String msg = "Thank you!";

   		   				AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
   		   				builder.setTitle(title);
   		   				builder.setMessage(msg);		   
   		   				builder.setCancelable(false);
   		   				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
   		   					public void onClick(DialogInterface di, int index) {
   		   						di.dismiss();
   		   						
   		   						Log.d(TAG, "Start consuming.");
   		   						setIAPWaitScreen(true, "Processing order", 
   		   		    					"Please wait...");
   		   						
   		   						// Exceptions from consumeAsync are logged and swallowed.
   		   						try
   		   						{
   		   							mHelper.consumeAsync(purchases, 
   		   									mConsumeMultiFinishedListener);
   		   						}
   		   						catch(IllegalStateException e)
   		   						{
   		   							e.printStackTrace();
   		   							Log.w(TAG, "Hana Google Store consume after purchase warning: " + e.toString());

   		   						}
   		   						catch (Exception e) {
   		   							e.printStackTrace();
   		   							Log.w(TAG, "Hana Google Store consume after purchase warning: " + e.toString());		
   		   						}
   		   						
   		   					}
   		   				});
   		   				AlertDialog alert = builder.create();
   		   				alert.show();
   		   							      
    				}
    			});
    			
    			
    			
    	    }
    	};
    	
    // Called when the inventory query is complete
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener
	    = new IabHelper.QueryInventoryFinishedListener() {
	    	// For each owned SKU with a matching payload, credits the order once and queues it for
	    	// consumption; an owned SKU that fails the check is only logged and is not consumed.
	    	public void onQueryInventoryFinished(IabResult result, Inventory inventory)
	        {
	            Log.d(TAG, "Query inventory finished.");
	            if (result.isFailure()) {
	            	setIAPWaitScreen(false, null, null);
	                complain("Failed to query inventory: " + result);
	                return;
	            }

	            Log.d(TAG, "Query inventory was successful.");
	            // Becomes true on the first order credited during this pass, so one dialog covers
	            // several orders: with two owned packs, the first already recorded and the second
	            // new, the value goes false and then true.
	            boolean isRewarded = false;
	            
	            final List<Purchase> purchases = new ArrayList<Purchase>();
	            
	            // Iterate all owned skus
	            for(String sku : inventory.getAllOwnedSkus())
	            {
	            	Log.d(TAG, sku + " is owned, will reward user if it hasn't been rewarded, then consume it");
					Purchase purchase = inventory.getPurchase(sku);
					if (purchase != null && verifyDeveloperPayload(purchase)) {
					
		                purchases.add(purchase);
		                boolean isProvided = provideProduct2UserNoDuplicate(purchase.getSku(), purchase.getOrderId());
		                if(!isRewarded)	// To prevent alert dialog being shown twice.
		                {
		                	isRewarded = isProvided;
		                }
					}
					else
					{
						Log.d(TAG, sku + " is owned, but failed to get purchase details or verify developer load");
					}
	            }
	            
	            if(isRewarded)
	            	showAlertDialog("Purchase succeeded", "Thank you!");
	            
	            // When nothing qualifies, the wait screen is hidden here because no consume
	            // callback will run.
	            if(purchases.size() > 0)
	            {
	            	mainActivity.runOnUiThread(new Runnable() {
   					 public void run() {
	            		mHelper.consumeAsync(purchases, 
	            							 mConsumeMultiFinishedListener);
   					}
	            	});
	            }
	            else
	            {
	            	setIAPWaitScreen(false, null, null);
	            }
	            
	            
	            
	        }
	    };

    
    // Called when consumption is complete
	IabHelper.OnConsumeMultiFinishedListener mConsumeMultiFinishedListener
		=new IabHelper.OnConsumeMultiFinishedListener() {
			// Each result is matched to its purchase by index.
			public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results)
	        {
	            // The wait screen is hidden first, whatever the outcomes.
	            setIAPWaitScreen(false, null, null);
	            boolean isConsumed = false;
	            boolean isRewarded = false;
	            for(int i=0;i<purchases.size();i++)
	            {
	            	Purchase purchase = purchases.get(i);
	            	IabResult result = results.get(i);
	            	Log.d(TAG, "Consumption callback. Purchase: " + purchase 
	            			+ ", result: " + result );
            		if (result.isSuccess()) {
            			Log.d(TAG, "Consumption successful. Try provisioning again in case we failed before");
            			isConsumed = true;
            			// Returns false for orders already recorded, as in the normal purchase
            			// path, and then gives nothing.
            			boolean isProvided = provideProduct2UserNoDuplicate(purchase.getSku(), purchase.getOrderId());
            			if(!isRewarded)	// To prevent alert dialog being shown twice.
            			{
            				isRewarded = isProvided;
            			}
            		}
            		else {
            			complain("Error while consuming: " + result);
            		}
	            	
	            }
	            
	            // Nothing is shown when every consumption failed. A newly credited order brings
	            // the dialog; if all orders were credited earlier, only the "Order processed."
	            // toast appears.
	            if(isConsumed)
	            {
	            	
	            	if(isRewarded)
	            		showAlertDialog("Purchase succeeded", "Thank you!");
	            	else
	            		Toast.makeText(mContext, "Order processed.", Toast.LENGTH_SHORT).show();
	            }
	        }
		};
	
	/** Constructs the store.
     * @param base64PublicKey Your public key from the Android developers portal.
     */
	public HanaGoogleStore(Activity actparent, String base64PublicKey) 
    {
		mainActivity = actparent;//This is the parent activity that created this GameStore
		mContext = actparent.getApplicationContext();//This is the base context of this GameStore
    	// Billing is not touched here; openStore must run before buyConsumableItem or
    	// handleActivityResult, which dereference mHelper.
    	mBase64PublicKey = base64PublicKey;
    }

	/** Sets up billing and queries the inventory for unconsumed purchases */
    public void openStore()
    {

        // Each call creates a new helper, and closeStore disposes it.
        mHelper = new IabHelper(mContext, mBase64PublicKey);
        mHelper.enableDebugLogging(false);
        mHelper.startSetup(  new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) 
            {
                Log.d(TAG, "Setup finished.");

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    complain("Problem setting up in-app billing: " + result);
                    return;
                }
                
        		Log.d(TAG, "Setup successful. Querying inventory.");
        		
        		try
        		{
        			// The query credits and consumes purchases left unconsumed from earlier
        			// sessions.
        			mHelper.queryInventoryAsync(mGotInventoryListener);
        		}
        		catch(IllegalStateException e)
        		{
        			e.printStackTrace();
        			Log.w(TAG, "Hana Google Store onIabSetupFinished queryInventoryAsync warning: " + e.toString());
        		
        		}
        		catch (Exception e) {
        			e.printStackTrace();
        			Log.w(TAG, "Hana Google Store onIabSetupFinished queryInventoryAsync warning: " + e.toString());
        			
        		}
            }
        });
    }
    
    // Starts the purchase flow for a consumable item
    public void buyConsumableItem(final String consumableItemID) {

       Log.d(TAG, "Launching purchase flow for consumable item " + consumableItemID);
       
       // The result comes back through the activity's onActivityResult, which must pass it to
       // handleActivityResult for this listener to run.
       mHelper.launchPurchaseFlow(mainActivity, consumableItemID, RC_REQUEST, 
    		   mConsumablePurchaseFinishedListener, mPayload);

    }
    
    /**
     * Returns whether the helper handled the result for its pending purchase.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return mHelper.handleActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * The order id is the deduplication key. The first call for an order writes true to
     * preferences before crediting and returns true; later calls with the same id return false and
     * credit nothing.
     */
    public boolean provideProduct2UserNoDuplicate(String productId, String orderId)
    {
    	boolean result = false;
    	if(!GetBoolPreferences(orderId))
		{
			SavePreferences(orderId, true);
			provideProduct2User(productId);
			result = true;
			Log.d(TAG, productId + " orderid: " + orderId + " is just provided");
		}
		else
		{
			Log.d(TAG, productId + " orderid: " + orderId + " has been provided before. Skipped");
		}
    	
    	return result;
    }
    
    /**
     * Passes the SKU to the store event handler as a GoogleMarketItem, then logs a USD purchase
     * through SlotsAndroid.activityInst.fbLogger at the pack's catalog price; any exception is
     * only printed.
     */
    public void provideProduct2User(String productId)
    {
    	try
    	{
    		GoogleMarketItem marketItem = new GoogleMarketItem(productId, null);
    		StoreEventHandlers.getInstance().onMarketPurchase(marketItem);
    		String itemProductId = marketItem.getProductId();
    		
    		// This fallback stays when no pack matches or the lookup throws: a pack defined at
    		// 4.99 logs 4.99 USD, while an unknown SKU logs 1 USD.
    		double price = 1d;
    		try
    		{
    			VirtualCurrencyPack findItem = StoreInfo.getInstance().getPackByGoogleProductId(itemProductId);
    			if(findItem != null)
    			{
    				price = findItem.getPrice();
    			}
    		}
    		catch(Exception e)
    		{
    			e.printStackTrace();
    		}
    		
    		 Bundle params = new Bundle();
 	         params.putString("fb_content_id", itemProductId);
 			 
 			 BigDecimal purchaseAmount = BigDecimal.valueOf(price);
 			 Currency currency = Currency.getInstance("USD"); 
 			 
 	         SlotsAndroid.activityInst.fbLogger.logPurchase(purchaseAmount, currency);
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}	
    	
    }
    
    /** Called when the store is stopped */
    public void closeStore()
    {
        // very important:
        Log.d(TAG, "Destroying helper.");
        // The null check lets closeStore run twice, or before openStore, without error.
        if (mHelper != null) {
            mHelper.dispose();
            
        }
    
        mHelper = null;
    }

    /**
     * Writes to the error log only; the user sees no message.
     */
    void complain(String message) {
        Log.e(TAG, "**** HanaGoogleStore Error: " + message);
    }
    
    public void showAlertDialog(String title, String message)
    {
    	// Posted to the UI thread, so listener callbacks can call this from any thread.
    	mainActivity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
				builder.setTitle(title);
				builder.setMessage(message);		   
				builder.setCancelable(false);
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface di, int index) {
						di.dismiss();
					}
				});
				AlertDialog alert = builder.create();
				alert.show();	  
			}
    	});    	
    }
    
    /**
     * Showing while a dialog is already up reuses it and keeps its first title and message; hiding
     * when none exists does nothing.
     */
    public void setIAPWaitScreen(boolean isShow, String title, String message)
   	{
   		if(isShow)
   		{
   			if(iapProgressDialog == null)
   			{
   				iapProgressDialog = new ProgressDialog(mainActivity);
   				iapProgressDialog.setTitle(title);
   		    	iapProgressDialog.setMessage(message);
   		    	iapProgressDialog.setCancelable(false);
   		    	iapProgressDialog.setIndeterminate(true);
   			}
   			
   			iapProgressDialog.show();
   		}
   		else
   		{
   			if(iapProgressDialog != null)
   			{
   				iapProgressDialog.dismiss();
   				iapProgressDialog = null;
   			}
   		}
   	}
    
    /** Verifies the developer payload of a purchase. */
    boolean verifyDeveloperPayload(Purchase p) {
        // Only an exact match with mPayload passes, and a null payload fails.
        String payload = p.getDeveloperPayload();

        if(payload != null)
        {
        	if(payload.compareTo(mPayload) == 0)
        		return true;
        	else
        		return false;
        }
        else
        	return false;
    }
    
    public void SavePreferences(String key, boolean value)
    {
    	// getPreferences uses a private preference file tied to this activity, so the order flags
    	// live there.
    	SharedPreferences sharedPreferences = mainActivity.getPreferences(Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		// commit writes synchronously, so the order flag is stored before crediting goes on.
		editor.commit();
    }
    
    public boolean GetBoolPreferences(String key)
    {
    	SharedPreferences sharedPreferences = mainActivity.getPreferences(Activity.MODE_PRIVATE);
    	// An unknown order id defaults to false, meaning not yet provided.
    	return sharedPreferences.getBoolean(key, false);
    }
    
}
