/*
 * Drives MainActivity through its drawer, dialogs, menu and back button. As these tests use the
 * drawer, positions 0 and 1 switch to the Repetitions and Results tabs, 2 opens About, 3 and 4
 * start the two purchases, and 5 restores purchases. Which items count as bought comes from
 * BillingClient.PURCHASED_SKUS, set before start.
 */
package com.valrotia.superlottoplusgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.tabs.TabLayout;
import com.google.android.ump.ConsentInformation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    private static void clickDrawerItem(MainActivity activity, int position) {
        ListView drawer = activity.findViewById(R.id.navList);
        // Builds a row view from the adapter and passes the position as both position and id, as a
        // real tap on that row would.
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
    }

    private static AlertDialog clickDrawerDialogButton(MainActivity activity, int position, int button) {
        clickDrawerItem(activity, position);
        // Presses the given button of the dialog the drawer item opened. It then idles the looper
        // so callbacks posted by that press run before the next dialog is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the newest AlertDialog after the press, which is the response dialog when one
        // was shown.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void startShowsFourTabsActionBarProgressAndBanner() {
        // This activity is created only, not started or resumed, so the fetch has not finished and
        // the progress bar is still visible.
        MainActivity loading = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(View.VISIBLE, loading.findViewById(R.id.progressBar).getVisibility());
        MainActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Drawer positions 0 and 1 and TabsTest's startOnTab rely on this tab order.
        String[] titles = {"Generator", "Repetitions", "Results", "Plays"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void drawerItemsReachTabsAndOpenAbout() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.container);
        clickDrawerItem(activity, 0);
        // Item 0 leads to page 1 and item 1 to page 2, each one past its own position.
        assertEquals(1, pager.getCurrentItem());
        clickDrawerItem(activity, 1);
        assertEquals(2, pager.getCurrentItem());
        clickDrawerItem(activity, 2);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("About", ((TextView) about.findViewById(R.id.fancyTitle)).getText().toString());
        about.findViewById(R.id.fancyNegativeButton).performClick();
        assertFalse(about.isShowing());
    }

    @Test
    public void sixteenthTapOpensSecretDialogWhereWrongCodeChangesNothing() {
        MainActivity activity = start();
        for (int tap = 1; tap < 16; tap++) {
            // Taps 1 to 15 alternate items 1 and 0 without opening an AlertDialog. The sixteenth
            // tap, on item 0, is the one expected to open it.
            clickDrawerItem(activity, tap % 2);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        clickDrawerItem(activity, 0);
        AlertDialog secret = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(secret).getView()).setText("wrong");
        secret.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isAdsRemoved());
    }

    @Test
    public void unpaidStoreRemovesNothingAndRestoresNothing() {
        MainActivity activity = start();
        // With PURCHASED_SKUS empty, confirming either purchase grants nothing and shows no toast.
        clickDrawerDialogButton(activity, 3, DialogInterface.BUTTON_POSITIVE);
        clickDrawerDialogButton(activity, 4, DialogInterface.BUTTON_POSITIVE);
        assertFalse(activity.isAdsRemoved());
        assertNull(ShadowToast.getLatestToast());
        // Restore uses the neutral button, not the positive one.
        AlertDialog restored = clickDrawerDialogButton(activity, 5, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("No purchases made", shadowOf(restored).getMessage().toString());
    }

    @Test
    public void boughtItemsAreGrantedAcknowledgedAndRestored() {
        BillingClient.PURCHASED_SKUS.add(Constants.ITEM_SKU_REMOVE_ADS);
        BillingClient.PURCHASED_SKUS.add(Constants.ITEM_SKU_DONATE_MEDIUM);
        MainActivity activity = start();
        AlertDialog bought = clickDrawerDialogButton(activity, 3, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Thank you for your purchase. Please restart the app.", shadowOf(bought).getMessage().toString());
        assertTrue(activity.isAdsRemoved());
        assertEquals("Purchase acknowledged!", ShadowToast.getTextOfLatestToast());
        // A new activity picks up the bought item and hides the banner, whether or not a consent
        // form is available.
        assertEquals(View.GONE, start().findViewById(R.id.adView).getVisibility());
        ConsentInformation.consentFormAvailable = false;
        assertEquals(View.GONE, start().findViewById(R.id.adView).getVisibility());

        clickDrawerDialogButton(activity, 4, DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowToast.showedToast("Thank you for your donation!"));

        AlertDialog restored = clickDrawerDialogButton(activity, 5, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("Your purchase has been restored. Restart the app.", shadowOf(restored).getMessage().toString());
    }

    @Test
    public void rateOpensStorePage() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the end of the link is checked: the store page must name this app's package id.
        assertTrue(intent.getDataString().endsWith("id=com.valrotia.superlottoplusgenerator"));
    }

    @Test
    public void firstBackPressOnlyShowsToast() {
        MainActivity activity = start();
        // The toast asks for a second press, and a single press must not finish the activity.
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
