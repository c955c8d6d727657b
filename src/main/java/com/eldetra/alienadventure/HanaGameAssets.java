package com.eldetra.alienadventure;

import com.soomla.store.IStoreAssets;
import com.soomla.store.domain.data.GoogleMarketItem;
import com.soomla.store.domain.data.VirtualCategory;
import com.soomla.store.domain.data.VirtualCurrency;
import com.soomla.store.domain.data.VirtualCurrencyPack;
import com.soomla.store.domain.data.VirtualGood;

/** 
 * Defines our application's assets.
 * This class defines the virtual goods, currencies, currency packs
 * and virtual categories that our game is using.
 *
 * MAKE SURE that all the product IDs match those in the store.
 */
public class HanaGameAssets implements IStoreAssets 
{
	/** Labels **/
	
	public static final String prefix = "com.eldetra.alienadventure";

	public static final String COINS_CURRENCY_ITEM_ID = "currency_coins";
	public static final String GEMS_CURRENCY_ITEM_ID = "currency_gems";

	public static final String COINS_PACK_1_PRODUCT_ID = prefix+".coins0";
	public static final String COINS_PACK_2_PRODUCT_ID = prefix+".coins2";
	public static final String COINS_PACK_3_PRODUCT_ID = prefix+".coins3";
	public static final String COINS_PACK_4_PRODUCT_ID = prefix+".coins4";
	public static final String COINS_PACK_5_PRODUCT_ID = prefix+".coins5";
	public static final String COINS_PACK_6_PRODUCT_ID = prefix+".coins6";
	
	public static final String GEMS_PACK_1_PRODUCT_ID = prefix+".gems1";
	public static final String GEMS_PACK_2_PRODUCT_ID = prefix+".gems2";
	public static final String GEMS_PACK_3_PRODUCT_ID = prefix+".gems3";
	public static final String GEMS_PACK_4_PRODUCT_ID = prefix+".gems4";
	public static final String GEMS_PACK_5_PRODUCT_ID = prefix+".gems5";
	public static final String GEMS_PACK_6_PRODUCT_ID = prefix+".gems6";
	
	public static final String GEMS_PACK_PROMO1_PRODUCT_ID = prefix+".promotion1";
	public static final String GEMS_PACK_PROMO2_PRODUCT_ID = prefix+".promotion2";
	
	public static final String GEMS_PACK_PROMONEWBIE_PRODUCT_ID = prefix+".newbiepack";

	public static final String publicKey = "YOUR_GOOGLE_PLAY_PUBLIC_KEY";
		
	/** Virtual Categories **/

	// General category
	public static final VirtualCategory GENERAL_CATEGORY = new VirtualCategory(
			"General", 0
			);

	/** Virtual Currencies **/

	public static final VirtualCurrency COINS_CURRENCY = new VirtualCurrency(
			"Coins",                                // name
			"",                                // description
			COINS_CURRENCY_ITEM_ID             // item id
			);

	public static final VirtualCurrency GEMS_CURRENCY = new VirtualCurrency(
			"Gems",                                // name
			"",                                // description
			GEMS_CURRENCY_ITEM_ID             // item id
			);
	/** Virtual Currency Packs **/

	public static final VirtualCurrencyPack COINS_PACK_1 = new VirtualCurrencyPack(
			"2200 Coins",                                      // Name
			"2200 Coins to speed up game play.",    		// Description
			"coins_1",                          		// item id
			COINS_PACK_1_PRODUCT_ID,                     // Product id : According to Android product ID in the store (Google Play)
			1.99d,                                   // Market price : In dollars or local currency
			2200,                                     // Number of currencies in the pack
			COINS_CURRENCY              // The currency associated with this pack
			);

	public static final VirtualCurrencyPack COINS_PACK_2 = new VirtualCurrencyPack(
			"7200 Coins",                                      // Name
			"7200 Coins to speed up game play.",      		// Description
			"coins_2",                        		// item id
			COINS_PACK_2_PRODUCT_ID,                     // Product id : According to Android product ID in the store (Google Play)
			4.99d,                                   // Market price : In dollars or local currency
			7200,                                   // Number of currencies in the pack
			COINS_CURRENCY              // The currency associated with this pack
			);

	public static final VirtualCurrencyPack COINS_PACK_3 = new VirtualCurrencyPack(
			"18200 Coins",                                      // Name
			"18200 Coins to speed up game play.",     		// Description
			"coins_3",                        		// item id
			COINS_PACK_3_PRODUCT_ID,                     // Product id : According to Android product ID in the store (Google Play)
			9.99d,                                   // Market price : In dollars or local currency
			18200,                                 // Number of currencies in the pack
			COINS_CURRENCY              // The currency associated with this pack
			);

	public static final VirtualCurrencyPack COINS_PACK_4 = new VirtualCurrencyPack(
			"45000 Coins",                                      // Name
			"45000 Coins to speed up game play.",     		// Description
			"coins_4",                        		// item id
			COINS_PACK_4_PRODUCT_ID,                     // Product id : According to Android product ID in the store (Google Play)
			19.99d,                                   // Market price : In dollars or local currency
			45000,                                 // Number of currencies in the pack
			COINS_CURRENCY              // The currency associated with this pack
			);

	public static final VirtualCurrencyPack COINS_PACK_5 = new VirtualCurrencyPack(
			"180000 Coins",                                      // Name
			"180000 Coins to speed up game play.",    		// Description
			"coins_5",                        		// item id
			COINS_PACK_5_PRODUCT_ID,                     // Product id : According to Android product ID in the store (Google Play)
			49.99d,                                   // Market price : In dollars or local currency
			180000,                                 // Number of currencies in the pack
			COINS_CURRENCY              // The currency associated with this pack
			);

	public static final VirtualCurrencyPack COINS_PACK_6 = new VirtualCurrencyPack(
			"500000 Coins",                                      // Name
			"500000 Coins to speed up game play.",   	     	// Description
			"coins_6",                        		// item id
			COINS_PACK_6_PRODUCT_ID,                     // Product id : According to Android product ID in the store (Google Play)
			99.99d,                                   // Market price : In dollars or local currency
			500000,                                 // Number of currencies in the pack
			COINS_CURRENCY              // The currency associated with this pack
			);

	public static final VirtualCurrencyPack GEMS_PACK_1 = new VirtualCurrencyPack(
			"10 Gems",                                      // Name
			"10 Gems to speed up game play.",      			// Description
			"gems_1",                        		// item id
			GEMS_PACK_1_PRODUCT_ID,                     // Product id : According to Android product ID in the store (Google Play)
			0.99d,                                   // Market price : In dollars or local currency
			10,                                 // Number of currencies in the pack
			GEMS_CURRENCY              // The currency associated with this pack
			);

	public static final VirtualCurrencyPack GEMS_PACK_2 = new VirtualCurrencyPack(
			"33 Gems",                                      // Name
			"33 Gems to speed up game play.",     			// Description
			"gems_2",                        		// item id
			GEMS_PACK_2_PRODUCT_ID,                     // Product id : According to Android product ID in the store (Google Play)
			2.99d,                                   // Market price : In dollars or local currency
			33,                                 // Number of currencies in the pack
			GEMS_CURRENCY              // The currency associated with this pack
			);

	public static final VirtualCurrencyPack GEMS_PACK_3 = new VirtualCurrencyPack(
			"84 Gems",                                      // Name
			"84 Gems to speed up game play.",      			// Description
			"gems_3",                        		// item id
			GEMS_PACK_3_PRODUCT_ID,                     // Product id : According to Android product ID in the store (Google Play)
			6.99d,                                   // Market price : In dollars or local currency
			84,                                 // Number of currencies in the pack
			GEMS_CURRENCY              // The currency associated with this pack
			);

	public static final VirtualCurrencyPack GEMS_PACK_4 = new VirtualCurrencyPack(
			"169 Gems",                                      // Name
			"169 Gems to speed up game play.",      		// Description
			"gems_4",                        		// item id
			GEMS_PACK_4_PRODUCT_ID,                     // Product id : According to Android product ID in the store (Google Play)
			12.99d,                                   // Market price : In dollars or local currency
			169,                                 // Number of currencies in the pack
			GEMS_CURRENCY              // The currency associated with this pack
			);

	public static final VirtualCurrencyPack GEMS_PACK_5 = new VirtualCurrencyPack(
			"350 Gems",                                      // Name
			"350 Gems to speed up game play.",	     		// Description
			"gems_5",                        		// item id
			GEMS_PACK_5_PRODUCT_ID,                     // Product id : According to Android product ID in the store (Google Play)
			24.99d,                                   // Market price : In dollars or local currency
			350,                                 // Number of currencies in the pack
			GEMS_CURRENCY              // The currency associated with this pack
			);

	public static final VirtualCurrencyPack GEMS_PACK_6 = new VirtualCurrencyPack(
			"750 Gems",                                      // Name
			"750 Gems to speed up game play.",     	 		// Description
			"gems_6",                        		// item id
			GEMS_PACK_6_PRODUCT_ID,                     // Product id : According to Android product ID in the store (Google Play)
			49.99d,                                   // Market price : In dollars or local currency
			750,                                 // Number of currencies in the pack
			GEMS_CURRENCY              // The currency associated with this pack
			);
	
    public static final VirtualCurrencyPack GEMS_PACK_PROMONEWBIE = new VirtualCurrencyPack(
			"50 Gems",                                      // Name
			"50 Gems to speed up game play.",      			// Description
			"gems_newbie",                        		// item id
			GEMS_PACK_PROMONEWBIE_PRODUCT_ID,                     // Product id : According to Android product ID in the store (Google Play)
			2.99d,                                   // Market price : In dollars or local currency
			50,                                 // Number of currencies in the pack
			GEMS_CURRENCY              // The currency associated with this pack
			);

	public static final VirtualCurrencyPack GEMS_PACK_PROMO1 = new VirtualCurrencyPack(
			"60 Gems",                                      // Name
			"60 Gems to speed up game play.",   			// Description
			"gems_5",                        		// item id
			GEMS_PACK_PROMO1_PRODUCT_ID,                     // Product id : According to Android product ID in the store (Google Play)
			19.99d,                                   // Market price : In dollars or local currency
			60,                                 // Number of currencies in the pack
			GEMS_CURRENCY              // The currency associated with this pack
			);

	public static final VirtualCurrencyPack GEMS_PACK_PROMO2 = new VirtualCurrencyPack(
			"350 Gems",                                      // Name
			"350 Gems to speed up game play.",    			// Description
			"gems_6",                        		// item id
			GEMS_PACK_PROMO2_PRODUCT_ID,                     // Product id : According to Android product ID in the store (Google Play)
			99.99d,                                   // Market price : In dollars or local currency
			350,                                 // Number of currencies in the pack
			GEMS_CURRENCY              // The currency associated with this pack
			);
	
	/** ITEM LISTS **/
	
	@Override
	public VirtualCurrency[] getVirtualCurrencies() {
		return new VirtualCurrency[]{
				COINS_CURRENCY, 
				GEMS_CURRENCY
		};
	}

	@Override
	public VirtualCurrencyPack[] getVirtualCurrencyPacks() {
		return new VirtualCurrencyPack[] {
			COINS_PACK_1, COINS_PACK_2, COINS_PACK_3, COINS_PACK_4, COINS_PACK_5, COINS_PACK_6,
			GEMS_PACK_1, GEMS_PACK_2, GEMS_PACK_3, GEMS_PACK_4, GEMS_PACK_5, GEMS_PACK_6,
			GEMS_PACK_PROMONEWBIE, GEMS_PACK_PROMO1, GEMS_PACK_PROMO2
		};
	}

	@Override
	public VirtualGood[] getVirtualGoods() {
		return new VirtualGood[]{
				
		};
	}

	@Override
	public VirtualCategory[] getVirtualCategories() {
		return new VirtualCategory[]{
				GENERAL_CATEGORY
		};
	}
	
	@Override
	public GoogleMarketItem[] getGoogleManagedItems() {
		return new GoogleMarketItem[]{		};
	}

	
}
