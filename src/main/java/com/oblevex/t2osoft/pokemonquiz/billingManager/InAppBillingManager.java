/*
 * Runs an in-app purchase through the Play Billing client and turns a successful one into a coin
 * amount for the hosting context. launchBillingFlow stores the request as a runnable and passes it
 * to executeServiceRequest. That method runs it at once when connected, or reconnects so that
 * onBillingSetupFinished runs it later. When purchases are reported, onPurchasesUpdated maps the
 * last launched SKU to a coin count and notifies the BillSuccessListener. It then consumes the
 * purchase so the item can be bought again.
 */
package com.oblevex.t2osoft.pokemonquiz.billingManager;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class InAppBillingManager implements PurchasesUpdatedListener {
    private BillingClient billingClient;
    /**
     * Set only by the connection callbacks; while false, the next request reconnects before
     * running.
     */
    private boolean isServiceConnected;
    /**
     * The pending request; each launchBillingFlow call replaces it, so only the latest one runs
     * after a reconnect.
     */
    private Runnable runnable;
    private BillSuccessListener listenner;
    /**
     * SKU of the most recently launched flow; the coin amount in onPurchasesUpdated is chosen from
     * this field, not from the purchase contents.
     */
    private String skuId;

    /**
     * The context must implement BillSuccessListener or the cast throws; the connection starts at
     * once so it may be ready before the first launch.
     */
    public InAppBillingManager(Context context) {
        listenner = (BillSuccessListener) context;
        billingClient = BillingClient.newBuilder(context)
                                     .setListener(this)
                                     .build();
        startServiceConnection();
    }

    private void startServiceConnection() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                // ITEM_ALREADY_OWNED also counts as a working connection, and either result runs
                // the pending request.
                if (responseCode == BillingClient.BillingResponse.OK || responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
                    isServiceConnected = true;
                    runnable.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                isServiceConnected = false;
            }
        });
    }

    private void executeServiceRequest() {
        if (isServiceConnected) {
            runnable.run();
        }
        else {
            startServiceConnection();
        }
    }

    public void launchBillingFlow(AppCompatActivity activity, String skuId, String productType) {
        runnable = new Runnable() {
            @Override
            public void run() {
                InAppBillingManager.this.skuId = skuId;
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                .setSku(skuId)
                                                                .setType(productType)
                                                                .build();
                billingClient.launchBillingFlow(activity, flowParams);
            }
        };
        executeServiceRequest();
    }

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {

        // A SKU outside the four cases credits nothing but still reaches the consume step below.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null && !purchases.isEmpty()) {
            switch (skuId) {
                case "pokemon.100":
                    listenner.billSuccess(100);
                    break;
                case "pokemon.250":
                    listenner.billSuccess(250);
                    break;
                case "pokemon.600":
                    listenner.billSuccess(600);
                    break;
                case "pokemon.1500":
                    listenner.billSuccess(1500);
                    break;

            }
            allowMultiplePurchases(purchases);
        }
    }

    /**
     * Consuming the purchase is what lets the same SKU be bought again; only the first purchase in
     * the list is consumed, and the consume result is not checked.
     */
    private void allowMultiplePurchases(List<Purchase> purchases) {
        //Cho phép mua nhiều lần.
        Purchase purchase = purchases.get(0);
        if (purchase != null) {
            billingClient.consumeAsync(purchase.getPurchaseToken(), new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(int responseCode, String purchaseToken) {
                }
            });
        }
    }

    public interface BillSuccessListener {
        void billSuccess(int coin);
    }

}
