/*
 * Main activity: on create it registers the game's catalogue with the store library, opens a
 * Google Play store object and registers an Amazon purchasing observer. Activity results and
 * Amazon purchases are passed to that Google store object, which is closed on destroy.
 */
package com.eldetra.alienadventure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.facebook.AppEventsLogger;
import com.soomla.store.data.StoreInfo;

/** The game's main activity: starts the stores and hands purchases to them. */
public class SlotsAndroid extends Activity
{
	public static SlotsAndroid activityInst;

	public AppEventsLogger fbLogger;
	public String amazonIAPUserId;
	public HanaGoogleStore googleStore;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activityInst = this;
		fbLogger = AppEventsLogger.newLogger(this);

		// The catalogue is set before the store opens because opening can credit unconsumed
		// purchases, and crediting looks packs up in this catalogue.
		StoreInfo.setStoreAssets(new HanaGameAssets());
		googleStore = new HanaGoogleStore(this, HanaGameAssets.publicKey);
		googleStore.openStore();

		PurchasingManager.registerObserver(new HanaAmazonIAPObserver(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The result reaches the framework only when the Google store does not claim it.
		if (!googleStore.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy()
	{
		googleStore.closeStore();
		super.onDestroy();
	}

	public void onAmazonItemPurchased(String sku)
	{
		// An Amazon sku is credited through the same path as a Google product id, so both stores
		// must share ids.
		googleStore.provideProduct2User(sku);
	}
}
