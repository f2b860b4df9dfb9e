// Stand-in for the Play billing client (see README): a store that answers unpaid.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
