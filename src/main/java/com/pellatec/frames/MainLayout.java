package com.pellatec.frames;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.Toast;

import com.pellatec.R;
import com.pellatec.activity.settings.SettingsFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.BillingHelper;
import unnamed.MainBillingSetupListener;
import unnamed.HomeFragment;
import unnamed.InventoryListener;
import unnamed.InventoryResultListener;
import unnamed.MainHandler;
import unnamed.MapController;
import unnamed.Purchase;
import unnamed.PurchaseFinishedCallback;
import unnamed.PurchaseFinishedListener;

/**
 * The main screen: the map with the mode panels over it, and the settings drawer on the left.
 */
public class MainLayout extends AppCompatActivity {
    private final Logger logger = LoggerFactory.getLogger(MainLayout.class);

    public SettingsFragment settingsFragment;
    public DrawerLayout drawerLayout;
    public final PurchaseFinishedCallback menuCallback = new PurchaseFinishedListener(this);
    public final InventoryResultListener settingsCallback = new InventoryListener(this);
    private BillingHelper billingHelper;
    private HomeFragment homeFragment;
    private MapController mapFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        settingsFragment = (SettingsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_preferences);
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.home_fragment);
        mapFragment = (MapController) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        settingsFragment.setCallback(new MainHandler(this));
        // Without the current city's files the city list is synced first (message 4 when a city is selected)
        if (!settingsFragment.isCityReady()) {
            settingsFragment.startSync();
        }

        // HomeFragment's view exists now, so the billing results can show or hide its ads
        billingHelper = new BillingHelper(this);
        billingHelper.startSetup(new MainBillingSetupListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (billingHelper != null) {
            billingHelper.dispose();
            billingHelper = null;
        }
    }

    // The map asks for the location permission with code 13; its answer starts the location updates
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 13) {
            getSupportFragmentManager().findFragmentById(R.id.map_fragment)
                    .onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        Integer mode = homeFragment.getCurrentControllerId();
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers();
        } else if (mode != null && mode != 1) {
            // Back one mode: "show previous controller"
            getUiHandler().sendEmptyMessage(4);
        } else if (!mapFragment.handleBackPressed(false)) {
            super.onBackPressed();
        }
    }

    public static Logger getLogger(MainLayout layout) {
        return layout.logger;
    }

    public static BillingHelper getBillingHelper(MainLayout layout) {
        return layout.billingHelper;
    }

    public static void setBillingHelper(MainLayout layout, BillingHelper helper) {
        layout.billingHelper = helper;
    }

    public static HomeFragment getMapFragment(MainLayout layout) {
        return layout.homeFragment;
    }

    // Shows the city that is current now: its map and stops, the home mode and the drawer's groups
    public static void triggerRefreshAll(MainLayout layout) {
        layout.mapFragment.loadCityMap();
        // The new map layer replaced all layers: the stops and location go back on top
        layout.mapFragment.clearOverlays();
        layout.mapFragment.refreshPoints();
        layout.homeFragment.getHandler().sendEmptyMessage(6);
        layout.settingsFragment.resetGroups();
    }

    // No city is selected: the drawer opens on the city list and stays until one is loaded
    public static void triggerCitySelection(MainLayout layout) {
        layout.settingsFragment.expandCurrentGroup();
        layout.drawerLayout.openDrawer(Gravity.LEFT);
        layout.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
    }

    public MapController getMainFragment() {
        return mapFragment;
    }

    public MapController getContentFragment() {
        return mapFragment;
    }

    public Handler getUiHandler() {
        return homeFragment.getHandler();
    }

    public void forwardMapMessage(Message msg, Boolean routeActive) {
        homeFragment.finishRoute(msg, routeActive);
    }

    // Shows the stop in the home mode
    public void sendMessageToMap(int stopId) {
        Message.obtain(homeFragment.getHandler(), 3, stopId, 0).sendToTarget();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    // Only the store's record of a bought full version counts
    public boolean acceptPurchase(Purchase purchase) {
        return purchase.unlocksFullVersion();
    }
}
