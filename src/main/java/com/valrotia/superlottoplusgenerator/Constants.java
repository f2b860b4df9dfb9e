/*
 * Holds the in-app product ids, the address HTTPGetResults reads the draws from, and the ad test
 * device list. RESULTS_URL is not final, so the tests repoint it before each run.
 */
package com.valrotia.superlottoplusgenerator;

import com.google.android.gms.ads.AdRequest;

import java.util.Collections;
import java.util.List;

/**
 * App-wide settings
 */
public class Constants {

    // In-app products
    public static final String ITEM_SKU_REMOVE_ADS = "remove_ads";
    /**
     * MainActivityTest adds both ids to BillingClient.PURCHASED_SKUS to make them count as bought.
     */
    public static final String ITEM_SKU_DONATE_MEDIUM = "donate_medium";

    // Where HTTPGetResults fetches the past draws; by default the stand-in served from stubs/ on
    // this machine (see README).
    public static String RESULTS_URL = "http://localhost:8080/results.txt";

    // Devices that get test ads instead of live ones
    public static List<String> AdTestDevices() {
        // Returns an immutable one-element list, so callers cannot add devices to it.
        return Collections.singletonList(AdRequest.DEVICE_ID_EMULATOR);
    }
}
