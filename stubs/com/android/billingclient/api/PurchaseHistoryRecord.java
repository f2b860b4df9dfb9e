// Stand-in for the Play billing client (see README): a store that answers unpaid.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class PurchaseHistoryRecord {

    private final String sku;

    PurchaseHistoryRecord(String sku) {
        this.sku = sku;
    }

    public List<String> getSkus() {
        return Collections.singletonList(sku);
    }
}
