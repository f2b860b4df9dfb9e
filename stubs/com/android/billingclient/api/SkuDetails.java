// Stand-in for the Play billing client (see README): a store that answers unpaid.
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    String getSku() {
        return sku;
    }
}
