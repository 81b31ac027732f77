/*
 * Application object that sets up the map graphics factory and fonts at start. Through its
 * overrides it gives the base application the stored current city, an error handler and a
 * screen-label tracker. It holds one lazily started request queue that delivers through a Handler
 * on the main looper. It caches the general settings once and caches provider settings per city
 * name. selectCity saves the choice and updates AppConstants, so the next getProviderSettings call
 * notices the changed name and loads that city's settings.
 */
package com.pellatec.context;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import org.mapsforge.map.android.graphics.AndroidGraphicFactory;

import by.dalviria.shared.app.TutApplication;
import unnamed.AppConstants;
import unnamed.CityConfigurationDao;
import unnamed.CrashLogger;
import unnamed.ErrorHandler;
import unnamed.EventBus;
import unnamed.ExecutorDelivery;
import unnamed.GeneralSettings;
import unnamed.LabelTracker;
import unnamed.ProviderSettings;
import unnamed.RequestQueue;
import unnamed.RoutePointManager;
import unnamed.ServiceRegistry;
import unnamed.TrackerType;
import unnamed.UrlConnectionStack;
import unnamed.ViewUtils;

public class AvenueApplication extends TutApplication {

    private RequestQueue requestQueue;
    private GeneralSettings generalSettings;
    private ProviderSettings providerSettings;
    private String providerCity;
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        // MapView reads the graphic factory in its static initialiser, so it must exist first
        AndroidGraphicFactory.createInstance(this);
        ViewUtils.loadFonts(this);
    }

    @Override
    public void initialize() {
        // Restores the saved city into AppConstants, where getProviderSettings reads the current
        // city name.
        AppConstants.setCurrentCity(CityConfigurationDao.getSelectedCity(this));
    }

    @Override
    public void installModule(ServiceRegistry module) {
        module.register(ErrorHandler.class, new CrashLogger());
        // Each label that shared code reports becomes an APP_TRACKER screen view.
        module.register(LabelTracker.class, label -> trackScreen(TrackerType.APP_TRACKER, label));
    }

    @Override
    public boolean isDebugBuild() {
        return false;
    }

    @Override
    public boolean isMultiDexEnabled() {
        // True only below API level 21.
        return android.os.Build.VERSION.SDK_INT < 21;
    }

    public void trackScreen(TrackerType tracker, String screen) {
        EventBus.from(this).reportScreen(tracker, screen);
    }

    public void trackEvent(String screen, Map<String, String> event) {
        EventBus.from(this).reportEvent(screen, event);
    }

    /**
     * Synchronized, so concurrent first calls create and start only one queue.
     */
    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new UrlConnectionStack(),
                    new ExecutorDelivery(new Handler(Looper.getMainLooper())));
            requestQueue.start();
        }
        return requestQueue;
    }

    // Makes the named city the current one
    public void selectCity(String cityName) {
        CityConfigurationDao.selectCity(this, cityName);
        // The selection is read back after it is saved, so AppConstants holds what the DAO stored.
        AppConstants.setCurrentCity(CityConfigurationDao.getSelectedCity(this));
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    // The route planner's FROM and TO points
    public RoutePointManager getRoutePointManager() {
        return RoutePointManager.getInstance();
    }

    public GeneralSettings getGeneralSettings() {
        // The settings are loaded on first use and then cached; changes to the returned object are
        // written only by saveGeneralSettings.
        if (generalSettings == null) {
            generalSettings = GeneralSettings.load(this);
        }
        return generalSettings;
    }

    public void saveGeneralSettings() {
        getGeneralSettings().saveTo(this);
    }

    // Settings (favourites) of the current city
    public ProviderSettings getProviderSettings() {
        String city = AppConstants.getCurrentCity().getName();
        // Example: settings are cached for city A, then selectCity("B") runs; the names differ, so
        // B's settings load and replace A's in memory, and unsaved changes to A's object are lost.
        if (providerSettings == null || !city.equals(providerCity)) {
            providerSettings = ProviderSettings.load(this, city);
            providerCity = city;
        }
        return providerSettings;
    }

    public void saveProviderSettings() {
        // This saves the current city's settings and reloads them first if the city changed since
        // the last read.
        getProviderSettings().saveTo(this);
    }
}
