// Stand-in for the Play billing client (see README): a store that answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;

public class BillingClient {

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    /**
     * The SKUs bought in this process. Empty unless a test adds to it: the store answers unpaid.
     */
    public static final Set<String> PURCHASED_SKUS = new LinkedHashSet<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {

        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * Reports OK at once with no connection made, unlike Play billing, which calls back after
     * connecting to the store.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, BiConsumer<BillingResult, List<SkuDetails>> listener) {
        // Gives details for every SKU asked and answers before returning, while Play billing
        // answers later.
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku));
        }
        listener.accept(new BillingResult(BillingResponseCode.OK), details);
    }

    // An item not bought ends as cancelled with no purchase; a bought one is reported purchased.
    public void launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Shows no purchase screen and returns nothing, while Play billing returns a BillingResult
        // from this call.
        String sku = params.getSkuDetails().getSku();
        if (PURCHASED_SKUS.contains(sku)) {
            purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                    Collections.singletonList(new Purchase(sku)));
        } else {
            purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        }
    }

    public void queryPurchaseHistoryAsync(String skuType, BiConsumer<BillingResult, List<PurchaseHistoryRecord>> listener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (String sku : PURCHASED_SKUS) {
            records.add(new PurchaseHistoryRecord(sku));
        }
        listener.accept(new BillingResult(BillingResponseCode.OK), records);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }
}
