/*
 * Hosts four tabbed fragments and a side drawer, loads draw results through HTTPGetResults, and on
 * its success callback stores them in databaseHelper and refreshes the generator and repetitions
 * fragments. After a consent check through the User Messaging Platform, a banner ad loads unless
 * the SP_BILLING_KEY_ADS_REMOVED preference is true. Google Play Billing sells a remove-ads item
 * and a donation; a completed or restored remove-ads purchase writes that preference, which takes
 * effect the next time banner ads are set up. onCreate must assign warningBarLayout and
 * sharedPreferences before the load task and consent callbacks use them.
 */
package com.valrotia.superlottoplusgenerator;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.multidex.MultiDex;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.tabs.TabLayout;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.valrotia.http.HTTPGetResults;
import com.valrotia.http.HTTPGetResultsInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Main activity, starting point for app
 */
public class MainActivity extends AppCompatActivity implements HTTPGetResultsInterface, PurchasesUpdatedListener {

    // Static
    private static final String TAG = "MainActivity";
    /**
     * Window in milliseconds within which a second back press exits the app.
     */
    private static final int TIME_INTERVAL = 2000;

    // Database
    public DatabaseHelper databaseHelper = new DatabaseHelper(this);

    // Preferences
    private SharedPreferences sharedPreferences;

    // UI
    private ViewPagerAdapter viewPagerAdapter;
    private ViewPager viewPager;
    private ProgressBar progressBar;
    private LinearLayout warningBarLayout;

    // Drawer menu
    private ListView mDrawerList;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private String mActivityTitle;

    // Fragments
    private final Generator generatorFragment = new Generator();
    private final Repetitions repetitionsFragment = new Repetitions();
    private final Results resultsFragment = new Results();
    private final PlayGenerator playGeneratorFragment = new PlayGenerator();

    // Ads
    private ConsentForm consentForm;
    /**
     * Assigned in onCreate before the consent request, because the form callbacks read its consent
     * status later.
     */
    private ConsentInformation consentInformation;

    // Secret code dialog
    private int CODE_INPUT_TAP_COUNT = 0;

    // Back press
    private long mBackPressed;

    // Inapp billing
    private BillingClient mBillingClient;
    /**
     * Shows the same toast for every acknowledgement response, without checking its result code.
     */
    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = billingResult -> Toast.makeText(MainActivity.this, "Purchase acknowledged!", Toast.LENGTH_SHORT).show();

    // Attach main context
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Lets classes in secondary dex files load on platforms without built-in multidex support.
        MultiDex.install(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Allow network access on main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // permitAll lifts every thread-policy check for this thread, disk access as well as
        // network.
        StrictMode.setThreadPolicy(policy);

        // VIEW PAGER AND ADAPTERS.
        viewPager = findViewById(R.id.container);
        setupViewPager(viewPager);
        viewPager.setAdapter(viewPagerAdapter);

        // TABS.
        TabLayout tabLayout = findViewById(R.id.tabs);
        // Tab titles come from the names passed to addFragment in setupViewPager.
        tabLayout.setupWithViewPager(viewPager);

        // NAVIGATION DRAWER.
        mDrawerList = findViewById(R.id.navList);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mActivityTitle = getTitle().toString();
        addDrawerItems();
        setupDrawer();
        // getSupportActionBar() is used without a null check, so the activity's theme must supply
        // an action bar or this throws NullPointerException.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // PREFERENCES.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // ERROR BAR.
        warningBarLayout = findViewById(R.id.warningBarLayout);

        // START LOAD PROGRESS.
        startLoadResultsTask();

        // Billing
        initInAppBilling();

        // ADS
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        // The outer success callback sends a second info update with the same parameters, and only
        // that inner callback chooses between loading the form and starting ads.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        // Request consent info update
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> consentInformation.requestConsentInfoUpdate(
                        this,
                        params,
                        () -> {
                            // With no form available, and on both request failures below, ads
                            // load without showing a consent form.
                            if (consentInformation.isConsentFormAvailable()) {
                                loadForm();
                            } else {
                                initBannerAds();
                            }
                        },
                        requestConsentError -> initBannerAds()),
                requestConsentError -> initBannerAds());
    }

    // Load consent form
    public void loadForm() {
        // The form is shown only while consent status is REQUIRED; otherwise, and when loading
        // fails, banner ads start. After a shown form closes, ads start if consent was obtained
        // and the form is loaded again, and that reload starts ads through the else branch once
        // the status is no longer REQUIRED.
        UserMessagingPlatform.loadConsentForm(
                this,
                consentForm -> {
                    this.consentForm = consentForm;
                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                        consentForm.show(
                                MainActivity.this,
                                formError -> {
                                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                                        initBannerAds();
                                    }
                                    // Handle dismissal by reloading form.
                                    loadForm();
                                });
                    } else {
                        initBannerAds();
                    }
                },
                formError -> {
                    // Handle the error
                    initBannerAds();
                }
        );
    }

    // Load ads
    private void initBannerAds() {

        // Load ads
        AdView mAdView = findViewById(R.id.adView);

        // The flag is read on each call, so a value written by setAdsRemoved only hides the banner
        // the next time this runs.
        if (!sharedPreferences.getBoolean("SP_BILLING_KEY_ADS_REMOVED", false)) {

            // Add devices to ad test list
            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                    .setTestDeviceIds(Constants.AdTestDevices())
                    .build();
            // Devices whose IDs appear in Constants.AdTestDevices receive test ads instead of live
            // ones.
            MobileAds.setRequestConfiguration(requestConfiguration);

            // Ad request
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    // Set view pager
    private void setupViewPager(ViewPager viewPager) {
        // Adding order fixes pager indices: 0 generator, 1 repetitions, 2 results, 3 plays, which
        // the drawer listener relies on.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(generatorFragment, getString(R.string.title_generator));
        viewPagerAdapter.addFragment(repetitionsFragment, getString(R.string.title_repetitions));
        viewPagerAdapter.addFragment(resultsFragment, getString(R.string.title_results));
        viewPagerAdapter.addFragment(playGeneratorFragment, getString(R.string.title_plays));
        viewPager.setAdapter(viewPagerAdapter);
    }

    // Load results from website
    private void startLoadResultsTask() {
        progressBar = findViewById(R.id.progressBar);
        // Stretches the bar to three times its normal height.
        progressBar.setScaleY(3f);
        progressBar.setVisibility(View.VISIBLE);
        // Hides a warning bar left visible by an earlier failed load.
        warningBarLayout.setVisibility(View.GONE);

        // GET RESULTS
        HTTPGetResults resultsTask = new HTTPGetResults(this);
        resultsTask.execute();
    }

    // Task complete - get results
    @Override
    public void onGetResults(int REQUEST_CODE, ArrayList<Result> resultArrayList) {
        // Insert results to database
        databaseHelper.insertResults(resultArrayList);

        // Close progress
        closeProgressDialog();

        // Init generator
        generatorFragment.generateNumbersPredictInit();

        // Update repetitions (Load from database)
        repetitionsFragment.getResults();
    }

    // Task complete - get results failed
    @Override
    public void onGetResultsFailed() {
        // On failure nothing is stored and no fragment is refreshed; the warning bar becomes
        // tappable and opens a dialog explaining the failure.
        closeProgressDialog();

        warningBarLayout.setVisibility(View.VISIBLE);
        warningBarLayout.setOnClickListener(view -> {
            genericErrorDialog("Error", "Application failed to load results to check that you have latest's numbers stored on device. This can be caused by multiple factors like: network connection problems, server problems and so on. Try again later.\n\nIf you continue to see this message, please contact me via email support@app-contact.example");
        });
    }

    // Close progress dialog
    private void closeProgressDialog() {
        // Runs on both the success and failure paths, so the bar never stays visible after a
        // finished load.
        progressBar.setVisibility(View.GONE);
    }

    // Add items in drawer
    private void addDrawerItems() {
        // Entries are matched by list position in the click listener below, so this order, the
        // icon array and the position checks must change together.
        String[] drawerItemStrings = new String[]{
                getString(R.string.generator_drawer_1),
                getString(R.string.generator_drawer_0),
                getString(R.string.generator_drawer_2),
                "Remove ads",
                "Donate",
                "Restore bought's"
        };
        Integer[] drawerItemIcons = new Integer[]{
                R.drawable.ic_main_number,
                R.drawable.ic_main_number,
                R.drawable.ic_additional_number,
                R.drawable.ic_additional_number,
                R.drawable.ic_additional_number,
                R.drawable.ic_additional_number
        };
        CustomMenuDrawerAdapter adapter = new CustomMenuDrawerAdapter(this, drawerItemStrings, drawerItemIcons);
        mDrawerList.setAdapter(adapter);

        // Listener
        mDrawerList.setOnItemClickListener((parent, view, position, id) -> {
            try {

                // Drawer entry 0 opens pager tab 1 and entry 1 opens tab 2, following the order in
                // setupViewPager; both taps also count toward the code dialog.
                if (position == 0) {
                    checkCodeInputTapCount();
                    viewPager.setCurrentItem(1, true);
                }

                if (position == 1) {
                    checkCodeInputTapCount();
                    viewPager.setCurrentItem(2, true);
                }

                if (position == 2) {
                    new FancyAlertDialog.Builder(MainActivity.this)
                            .setImageRecourse(R.mipmap.logo_square)
                            .setTextTitle("About")
                            .setTextSubTitle(getString(R.string.app_name))
                            .setBody("Thank you for downloading Super Lotto Plus Generator. I wish you luck!")
                            .setNegativeButtonText("Close")
                            .setOnNegativeClicked(new FancyAlertDialog.OnNegativeClicked() {
                                @Override
                                public void OnClick(View view, Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                }

                // Remove ads
                if (position == 3) {
                    removeAdsDialog();
                }

                // Donate
                if (position == 4) {
                    donateDialog();
                }

                // Restore bought's
                if (position == 5) {
                    // The restore entry opens the same dialog as remove-ads; restoring runs from
                    // that dialog's Restore button.
                    removeAdsDialog();
                }
            } catch (Exception e) {
                // Any exception from the handlers above is shown as an error dialog instead of
                // propagating.
                genericErrorDialog("Error", e.toString());
            }
        });
    }

    // Setup drawer
    private void setupDrawer() {
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.menu_drawer_open, R.string.menu_drawer_close) {

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // The title reads MENU while the drawer is open and returns to the saved activity
                // title on close; invalidateOptionsMenu rebuilds the action bar menu each time.
                getSupportActionBar().setTitle("MENU");
                invalidateOptionsMenu();
            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                getSupportActionBar().setTitle(mActivityTitle);
                invalidateOptionsMenu();
            }
        };

        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    // Sync drawer toggle state
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Matches the drawer indicator to the drawer's open or closed state once the activity's
        // state has been restored.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    // Add menu items
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_menu, menu);
        return true;
    }

    // Menu items' listener
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toggle consumes home-button taps to open or close the drawer, so those never reach
        // the menu checks below.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Rate
        if (id == R.id.action_rate) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens the app's store page in whichever app handles the view intent.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.valrotia.superlottoplusgenerator"));
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    // Back press
    @Override
    public void onBackPressed() {
        // Example: a press at time T records T; another press before T + 2000 ms exits through
        // System.exit(0), while a later one shows the hint again and restarts the window.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed();
            System.exit(0);
        } else {
            Toast.makeText(getBaseContext(), R.string.doubleClickToExit, Toast.LENGTH_SHORT).show();
        }
        mBackPressed = System.currentTimeMillis();
    }

    // Generic error dialog
    void genericErrorDialog(final String TITLE, final String MESSAGE) {
        // Posts to the UI thread so billing and network callbacks can call this from any thread;
        // nothing is shown once the activity is finishing, and runtime errors while building the
        // dialog are dropped.
        runOnUiThread(() -> {
            try {
                if (!this.isFinishing()) {
                    new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                            .setTitle(TITLE)
                            .setMessage(MESSAGE)
                            .setPositiveButton("Close", (dialog, which) -> {
                            })
                            .setIcon(R.mipmap.logo_square)
                            .show();
                }
            } catch (RuntimeException ignored) {
            }
        });
    }

    // Check if add free has been purchased
    public Boolean isAdsRemoved() {
        // Returns false when called before onCreate has loaded the preferences.
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("SP_BILLING_KEY_ADS_REMOVED", false);
        } else {
            return false;
        }
    }

    // Secret code dialog, shown after enough drawer taps
    private void checkCodeInputTapCount() {
        CODE_INPUT_TAP_COUNT++;
        // The counter resets here, so the dialog appears again only after another 16 counted taps.
        if (CODE_INPUT_TAP_COUNT >= 16) {
            CODE_INPUT_TAP_COUNT = 0;
            AlertDialog.Builder codeAlert = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
            codeAlert.setTitle("SECRET");
            codeAlert.setMessage("Enter secret");

            // Set an EditText view to get user input
            final EditText input = new EditText(this);
            input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            codeAlert.setView(input);
            codeAlert.setIcon(R.mipmap.logo_square);

            codeAlert.setPositiveButton("Enter", new DialogInterface.OnClickListener() {

                // Button click
                public void onClick(DialogInterface dialog, int whichButton) {

                    // Input value check
                    if (input.getText().toString().equals("YOUR_SECRET_CODE")) {
                        dialog.dismiss();
                        // A matching code stores the ad-free flag the same way a purchase does,
                        // with the purchase-success message.
                        setAdsRemoved(false);  // Remove ads
                    }
                }
            });

            // Cancel button
            codeAlert.setNegativeButton("Return", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            });

            // Show dialog
            codeAlert.show();
        }
    }

    // Remove ads dialog
    public void removeAdsDialog() {
        // Continue starts the remove-ads purchase flow; the neutral Restore button queries
        // purchase history instead.
        new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                .setIcon(R.mipmap.logo_square)
                .setTitle("Note")
                .setMessage("You can buy ads away as a appreciation, but note following lines:\n\n• You must agree my EULA.\n" +
                        "• I can't offer 24/7 support for problems so buy ads away if this app has been helpful so far.\n\n\n" +
                        "Restore bought's can be done with Restore button below.")
                .setPositiveButton("Continue", (dialog, which) -> adFreePurchase())
                .setNegativeButton("Return", null)
                .setNeutralButton("Restore", (dialog, which) -> restorePurchases()).show();
    }

    // Donate dialog
    private void donateDialog() {
        new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                .setIcon(R.mipmap.logo_square)
                .setTitle("Donation")
                .setMessage("You can donate if this app has been helpful. Donate amount will be shown after continuing.")
                .setPositiveButton("Continue", (dialog, which) -> donatePurchase())
                .setNegativeButton("Return", null).show();
    }

    // Remove ads purchase
    public void adFreePurchase() {
        // Both purchase helpers pass a product ID from Constants to inAppPurchase, which runs the
        // whole flow.
        inAppPurchase(Constants.ITEM_SKU_REMOVE_ADS);
    }

    // Donate purchase
    public void donatePurchase() {
        inAppPurchase(Constants.ITEM_SKU_DONATE_MEDIUM);
    }

    private void initInAppBilling() {
        // Setup billing client
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        // Start connection
        mBillingClient.startConnection(new BillingClientStateListener() {
            // Connection results are not handled here; inAppPurchase checks isReady before each
            // purchase and reconnects when needed.
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Success
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {

            // ALL PURCHASES
            for (Purchase purchase : purchases) {

                // Only completed purchases grant items
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }

                // PURCHASE SKUs
                for (String sku : purchase.getSkus()) {

                    // ADS REMOVE
                    if (sku.equals(Constants.ITEM_SKU_REMOVE_ADS)) {
                        // Passing false only selects the purchase-success message; the flag is
                        // stored as true either way.
                        setAdsRemoved(false);
                        acknowledgePurchase(purchase);
                    }

                    // DONATION
                    else if (sku.equals(Constants.ITEM_SKU_DONATE_MEDIUM)) {
                        // A donation grants nothing beyond the thank-you toast, but the purchase
                        // is still acknowledged.
                        Toast.makeText(this, "Thank you for your donation!", Toast.LENGTH_LONG).show();
                        acknowledgePurchase(purchase);
                    }

                }
            }

            // Else items has already been bought
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED && purchases != null) {
            // For an already-owned item, unacknowledged purchases are acknowledged but the ads
            // flag is not written; restorePurchases is the path that writes it for past purchases.
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                    acknowledgePurchase(purchase);
                }
            }
        }
    }

    // Acknowledge purchase
    private void acknowledgePurchase(Purchase purchase) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams
                .newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        // The shared listener shows a toast once Play answers.
        mBillingClient.acknowledgePurchase(params, acknowledgePurchaseResponseListener);
    }

    // Launch purchase flow for item
    public void inAppPurchase(String ITEM_SKU) {
        // When the client isn't connected, the user is asked to retry and initInAppBilling builds
        // and connects a new client, replacing mBillingClient.
        if (mBillingClient.isReady()) {
            List<String> skuList = new ArrayList<>();
            skuList.add(ITEM_SKU);

            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList)
                    .setType(BillingClient.SkuType.INAPP)
                    .build();

            // Only the first returned product is used; an empty list raises
            // IndexOutOfBoundsException, which is caught and shown as an error dialog.
            mBillingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
                try {
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetailsList.get(0))
                            .build();
                    mBillingClient.launchBillingFlow(MainActivity.this, billingFlowParams);
                } catch (IndexOutOfBoundsException e) {
                    genericErrorDialog(getString(R.string.error), e.toString());
                }
            });

        } else {
            genericErrorDialog("Billing service", "Billing service is not initialized yet. Please try again.");
            initInAppBilling();
        }
    }

    // Set ads removed
    private void setAdsRemoved(Boolean restore) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
        // Always writes true; apply saves asynchronously, and initBannerAds reads this key from
        // the same default preferences.
        editor.putBoolean("SP_BILLING_KEY_ADS_REMOVED", true);
        editor.apply();
        if (!restore) {
            genericErrorDialog("Purchase success", "Thank you for your purchase. Please restart the app.");
        } else {
            genericErrorDialog("Restore success", "Your purchase has been restored. Restart the app.");
        }
    }

    // Restore past purchased items
    public void restorePurchases() {
        // Each history record containing the remove-ads product writes the flag and shows the
        // restore message, so several matching records show several dialogs; a history with only
        // other products shows nothing.
        mBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, (billingResult, purchaseHistoryRecords) -> {

            // Success
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchaseHistoryRecords != null) {

                // Has purchased items
                if (purchaseHistoryRecords.size() > 0) {

                    // Loop purchased items
                    for (PurchaseHistoryRecord record : purchaseHistoryRecords) {

                        // Every skus in item
                        for (String sku : record.getSkus()) {

                            // Ads free
                            if (sku.equals(Constants.ITEM_SKU_REMOVE_ADS)) {
                                setAdsRemoved(true);
                            }

                        }
                    }
                } else {
                    // An OK response with an empty history is reported as no purchases made.
                    genericErrorDialog(getString(R.string.error), "No purchases made");
                }

                // Error
            } else {
                genericErrorDialog(getString(R.string.error), "Error querying purchased items");
            }
        });
    }

}
