// Stand-in for the Play billing client (see README): a store that answers unpaid.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

// A new purchase of one SKU: purchased, not yet acknowledged.
public class Purchase {

    public @interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public List<String> getSkus() {
        return Collections.singletonList(sku);
    }

    /**
     * Always false here, while Play billing reads this from the purchase data.
     */
    public boolean isAcknowledged() {
        return false;
    }

    public String getPurchaseToken() {
        return "purchase-" + sku;
    }
}
