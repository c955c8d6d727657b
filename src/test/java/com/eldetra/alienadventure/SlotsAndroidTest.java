/*
 * Robolectric tests that launch the activity as the launcher would and drive the in-memory
 * billing, Amazon and store stubs. Balances and owned purchases live in static maps of those
 * stubs, so each test reads a balance first and checks the change. Results are also read from log
 * lines, dialogs and toasts.
 */
package com.eldetra.alienadventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;
import com.soomla.store.StoreEventHandlers;
import com.soomla.store.domain.data.VirtualCurrency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SlotsAndroidTest {

    /** Starts the activity that the manifest's launcher entry names, as Android does. */
    private static ActivityController<? extends SlotsAndroid> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends SlotsAndroid> main = Class.forName(intent.getComponent().getClassName()).asSubclass(SlotsAndroid.class);
        return Robolectric.buildActivity(main, intent).setup();
    }

    private static boolean logged(String tag, String text) {
        // This is a substring match against every message logged under the tag, including messages
        // from earlier launches in the same test.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    private static int balance(VirtualCurrency currency) {
        // A currency that was never credited reads 0 here.
        return StoreEventHandlers.getInstance().getBalance(currency);
    }

    private static boolean waitScreenShown(String message) {
        // Every shown dialog is cast to AlertDialog, so any other kind of dialog would make this
        // throw.
        return ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> message.equals(shadowOf((AlertDialog) dialog).getMessage().toString()));
    }

    @Test
    public void startSetsUpBillingAndAmazonUserId() throws Exception {
        SlotsAndroid activity = launch().get();

        assertSame(activity, SlotsAndroid.activityInst);
        assertTrue(logged(HanaGoogleStore.TAG, "Query inventory was successful."));
        // The stub Amazon manager answers a user id request at once, so the id is already set when
        // setup returns.
        assertNotNull(activity.amazonIAPUserId);
        assertTrue(logged("Amazon-IAP", "UserId:" + activity.amazonIAPUserId));
    }

    @Test
    public void paidGooglePurchaseIsCreditedOnceLoggedAndConsumedAfterOk() throws Exception {
        SlotsAndroid activity = launch().get();
        int coins = balance(HanaGameAssets.COINS_CURRENCY);

        // Without this call the stub's flow answers "User canceled"; with it the flow succeeds
        // under this order id, exactly once.
        IabHelper.setNextPurchasePaid("GPA.paid");
        activity.googleStore.buyConsumableItem(HanaGameAssets.COINS_PACK_1_PRODUCT_ID);

        // The first coin pack is credited as soon as the purchase succeeds, before the user
        // presses OK.
        assertEquals(coins + 2200, balance(HanaGameAssets.COINS_CURRENCY));
        assertTrue(logged("AppEventsLogger", "Purchase: 1.99 USD"));
        AlertDialog succeeded = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Purchase succeeded", shadowOf(succeeded).getTitle().toString());

        succeeded.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // This runs the tasks posted to the main looper by the OK click, which include the consume
        // step.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(waitScreenShown("Please wait..."));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Order processed.", ShadowToast.getTextOfLatestToast());
        // The balance is unchanged after consuming, so consuming credits nothing a second time.
        assertEquals(coins + 2200, balance(HanaGameAssets.COINS_CURRENCY));
    }

    @Test
    public void unpaidOrUnverifiedGooglePurchaseCreditsNothing() throws Exception {
        SlotsAndroid activity = launch().get();
        int coins = balance(HanaGameAssets.COINS_CURRENCY);

        // Nothing was marked paid, so the stub answers with response 1, which the store logs as an
        // error.
        activity.googleStore.buyConsumableItem(HanaGameAssets.COINS_PACK_1_PRODUCT_ID);
        assertTrue(logged(HanaGoogleStore.TAG, "Error purchasing: IabResult"));

        // The result says OK, but the payload is not the store's own, so verification must refuse
        // the purchase.
        activity.googleStore.mConsumablePurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0, "OK"),
                new Purchase("GPA.forged", HanaGameAssets.COINS_PACK_1_PRODUCT_ID, "someone else's payload"));
        assertTrue(logged(HanaGoogleStore.TAG, "Authenticity verification failed"));

        assertEquals(coins, balance(HanaGameAssets.COINS_CURRENCY));
        // Neither refused purchase may reach the analytics log.
        assertFalse(logged("AppEventsLogger", "Purchase"));
    }

    @Test
    public void itemAlreadyOwnedIsConsumedWithoutCreditingTwice() throws Exception {
        SlotsAndroid activity = launch().get();
        int gems = balance(HanaGameAssets.GEMS_CURRENCY);
        // The first purchase is credited but not consumed, because its OK is never pressed, so its
        // sku stays in the stub's owned map.
        IabHelper.setNextPurchasePaid("GPA.owned");
        activity.googleStore.buyConsumableItem(HanaGameAssets.GEMS_PACK_1_PRODUCT_ID);

        // The stub answers this second buy with "already owned" (response 7), and the store then
        // consumes the earlier purchase.
        activity.googleStore.buyConsumableItem(HanaGameAssets.GEMS_PACK_1_PRODUCT_ID);

        assertTrue(waitScreenShown("Processing previous uncompleted order."));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Order processed.", ShadowToast.getTextOfLatestToast());
        // The gem balance rises by one pack only, even though the item was bought twice.
        assertEquals(gems + 10, balance(HanaGameAssets.GEMS_CURRENCY));
    }

    @Test
    public void openStoreRestoresUnconsumedPurchasesOncePerOrder() throws Exception {
        ActivityController<? extends SlotsAndroid> first = launch();
        int coins = balance(HanaGameAssets.COINS_CURRENCY);
        int gems = balance(HanaGameAssets.GEMS_CURRENCY);
        // Credited, but the app closes before its OK consumes it.
        IabHelper.setNextPurchasePaid("GPA.credited");
        first.get().googleStore.buyConsumableItem(HanaGameAssets.COINS_PACK_2_PRODUCT_ID);
        // Paid, but the app dies before the purchase flow answers it.
        IabHelper.setNextPurchasePaid("GPA.lost");
        // A separate helper with an empty listener lets the stub record the sku as owned while the
        // game's store never hears of the purchase.
        new IabHelper(first.get(), HanaGameAssets.publicKey).launchPurchaseFlow(first.get(),
                HanaGameAssets.GEMS_PACK_2_PRODUCT_ID, HanaGoogleStore.RC_REQUEST, (result, purchase) -> { }, HanaGoogleStore.mPayload);
        // Destroying disposes the first helper, but the stub's owned map is static and keeps both
        // purchases.
        first.destroy();

        launch();

        // Over both launches each order is paid out once: the coin order credited at buy time is
        // not credited again, and the lost gem order is credited only now.
        assertEquals(coins + 7200, balance(HanaGameAssets.COINS_CURRENCY));
        assertEquals(gems + 33, balance(HanaGameAssets.GEMS_CURRENCY));
        assertEquals("Order processed.", ShadowToast.getTextOfLatestToast());
        // The log is cleared so that messages from the earlier launches cannot match below.
        ShadowLog.clear();
        launch();
        assertTrue(logged(HanaGoogleStore.TAG, "Query inventory was successful."));
        // Restoring consumed both orders, so a third launch finds nothing owned.
        assertFalse(logged(HanaGoogleStore.TAG, "is owned"));
    }

    @Test
    public void amazonPurchaseCreditsOnlyWhenSuccessful() throws Exception {
        launch();
        int gems = balance(HanaGameAssets.GEMS_CURRENCY);
        PurchaseResponse.Receipt receipt = new PurchaseResponse.Receipt(HanaGameAssets.GEMS_PACK_3_PRODUCT_ID);

        // A FAILED response must leave the balance alone; only the SUCCESSFUL one adds the third
        // gem pack.
        PurchasingManager.getRegisteredObserver().onPurchaseResponse(
                new PurchaseResponse(PurchaseResponse.PurchaseRequestStatus.FAILED, receipt));
        assertEquals(gems, balance(HanaGameAssets.GEMS_CURRENCY));

        PurchasingManager.getRegisteredObserver().onPurchaseResponse(
                new PurchaseResponse(PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL, receipt));
        assertEquals(gems + 84, balance(HanaGameAssets.GEMS_CURRENCY));
        assertTrue(logged("AppEventsLogger", "Purchase: 6.99 USD"));
    }

    @Test
    public void unknownProductIdCreditsNothingAndLogsPriceOne() throws Exception {
        SlotsAndroid activity = launch().get();
        int coins = balance(HanaGameAssets.COINS_CURRENCY);
        int gems = balance(HanaGameAssets.GEMS_CURRENCY);

        // No pack has this id, so the store stub gives nothing; the analytics log still records a
        // purchase at price 1.0.
        activity.onAmazonItemPurchased(HanaGameAssets.prefix + ".unknown");

        assertEquals(coins, balance(HanaGameAssets.COINS_CURRENCY));
        assertEquals(gems, balance(HanaGameAssets.GEMS_CURRENCY));
        assertTrue(logged("AppEventsLogger", "Purchase: 1.0 USD"));
    }

    @Test
    public void destroyClosesStoreAndDisposesBillingHelper() throws Exception {
        // Destroy goes through closeStore, which must dispose the billing helper.
        launch().destroy();

        assertTrue(logged(HanaGoogleStore.TAG, "Destroying helper."));
        assertTrue(logged("IabHelper", "Disposed."));
    }
}
