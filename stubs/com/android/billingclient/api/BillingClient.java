// Stand-in for the Play Billing Library 1.x, a billing service that is not rebuilt here. It
// answers unpaid: only a test's own call to payNextFlow() makes the next billing flow paid.
// A paid purchase stays owned, and can't be bought again, until it is consumed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
    public interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 2;
        int ITEM_ALREADY_OWNED = 3;
        int ITEM_NOT_OWNED = 4;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    private static boolean nextFlowPaid;
    /** Purchase token to sku, for each purchase not consumed yet. */
    private static final Map<String, String> owned = new HashMap<>();

    private final PurchasesUpdatedListener listener;
    private boolean connecting;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here; the library's client uses it to reach the Play Store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests: the next billing flow is paid. */
    public static void payNextFlow() {
        nextFlowPaid = true;
    }

    /** Answers OK on the main looper's next turn; an error while a connection is still pending. */
    public void startConnection(BillingClientStateListener stateListener) {
        if (connecting) {
            stateListener.onBillingSetupFinished(BillingResponse.ERROR);
            return;
        }
        connecting = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            connecting = false;
            stateListener.onBillingSetupFinished(BillingResponse.OK);
        });
    }

    /**
     * No purchase screen opens: the listener hears at once, with USER_CANCELED unless payNextFlow
     * came first, while the library shows Google Play's purchase flow.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        int responseCode = BillingResponse.USER_CANCELED;
        Purchase purchase = null;
        if (nextFlowPaid) {
            nextFlowPaid = false;
            responseCode = BillingResponse.ITEM_ALREADY_OWNED;
            if (!owned.containsValue(params.getSku())) {
                purchase = new Purchase(UUID.randomUUID().toString());
                owned.put(purchase.getPurchaseToken(), params.getSku());
                responseCode = BillingResponse.OK;
            }
        }
        listener.onPurchasesUpdated(responseCode, purchase == null ? null : Collections.singletonList(purchase));
        return responseCode;
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener consumeListener) {
        boolean consumed = owned.remove(purchaseToken) != null;
        consumeListener.onConsumeResponse(consumed ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED, purchaseToken);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
