/*
 * Fetches the city list configuration from the server, stores it, and re-arms the periodic check
 * alarm. run may first start a ScheduleUpdateTask for the selected city when NetworkUtils reports
 * it ready and changed. It then either queues the config request, if forced or a day has passed
 * since the last update, or reschedules for the remaining time. On success the response listener
 * stores the array and starts loadThread to parse, save and migrate the cities, then records the
 * check time; the error listener marks the check failed.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.pellatec.Receiver.AlarmReceiver;
import com.pellatec.context.AvenueApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigUpdateTask extends DownloadTask {
    private final Logger logger = LoggerFactory.getLogger(ConfigUpdateTask.class);

    private Boolean forced = false;
    /**
     * Static, so it is shared by every instance: a task created while a check is in flight returns
     * at once from run. resetRunning clears it, reached through scheduleNextCheck or
     * onCheckFailed.
     */
    private static Boolean updateRunning = false;
    private ConfigRequest configRequest;
    Handler handler = null;

    public ConfigUpdateTask(Context appContext, Boolean forced, Handler handler) {
        super(appContext);
        this.forced = forced;
        this.handler = handler;
        // The request is built once per task, and its listeners fire only after requestConfig
        // queues it. On success cityArray must be set before loadThread starts, because
        // updateCities reads it.
        configRequest = new ConfigRequest(AppConstants.serverUrl("http://updates.example/configuration?version=1"),
                new ResponseListener<JSONArray>() {
                    @Override public void onResponse(JSONArray response) {
                        cityArray  = response;
                        // A Thread can be started only once, so each ConfigUpdateTask instance can
                        // process at most one response.
                        loadThread.start();
                        scheduleNextCheck(true, null);
                    }
                }, new ErrorListener() {
                    @Override
                    public void onError(RequestError error) {
                        onCheckFailed();
                        if (handler != null) {
                            // Message 2 tells the handler the check failed; loadThread sends 1
                            // after a successful load.
                            handler.sendEmptyMessage(2);
                        }
                    }
                });
    }

    JSONArray cityArray;
    /**
     * Parsing, DB writes and folder renames run on this separate thread, not inside the response
     * callback.
     */
    Thread loadThread = new Thread(new Runnable() {
        public void run() {
            updateCities();
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        }
    });

    public void run() {
        if (updateRunning) {
            return;
        }

        updateRunning = true;

        GeneralSettings settings = ((AvenueApplication) context.getApplicationContext()).getGeneralSettings();

        // Load new data for the selected city if an update is available.
        CityConfig city = CityConfigurationDao.getSelectedCity(context);
        // Starts the schedule download without a wake lock. It then re-arms the alarm for a full
        // day without touching the stored last-update time.
        if (city != null && NetworkUtils.isCityWifiReady(context, city) &&
                NetworkUtils.hasChanged(city)) {
            logger.debug("update available. new db should be loaded.");
            ScheduleUpdateTask scheduleUpdateTask = new ScheduleUpdateTask(context, null, city);
            scheduleUpdateTask.start();

            scheduleNextCheck(false, null);
        }

        // Check timeout since last update.
        Long lastUpdateMillis = settings.getLastUpdate();
        Long currentMillis = new Date().getTime();
        // Milliseconds left until one DAY_MILLIS after the last update. For example, with
        // DAY_MILLIS of 86,400,000, a last update at 1,000,000 and now at 50,000,000, the result
        // is 37,400,000 and the alarm is set for that remainder. Zero or less means the day has
        // passed.
        Long timeout = (lastUpdateMillis + AppConstants.DAY_MILLIS) - currentMillis;
        logger.debug("!!!! last update: " + lastUpdateMillis + "; Current date: " + currentMillis);

        // forced bypasses the one-day throttle entirely.
        if (forced || timeout <= 0) {
            requestConfig();
            logger.debug("check update. Start city load process.");
        } else {
            logger.debug("check update. Time out is not finished yet. Check upate canceled.");
            scheduleNextCheck(false, timeout);
        }
    }

    /**
     * Only the success listener passes true, so the stored last-update time moves only when a
     * config actually arrived. A null timeout means a full DAY_MILLIS. The old alarm is cancelled
     * and a new one scheduled, and the shared running flag is cleared at the end.
     */
    private void scheduleNextCheck(Boolean updateLastCheck, Long timeout) {
        // Update last check date.
        GeneralSettings settings;
        if (updateLastCheck) {
            Long updateValue = new Date().getTime();
            settings = ((AvenueApplication) context.getApplicationContext()).getGeneralSettings();
            settings.setLastUpdate(updateValue);
            ((AvenueApplication) context.getApplicationContext()).saveGeneralSettings();
        }

        // Set next check.
        Long nextTimeout = (timeout == null) ? AppConstants.DAY_MILLIS : timeout;
        AlarmReceiver alarmReceiver = new AlarmReceiver();

        alarmReceiver.cancelAlarm(context);
        alarmReceiver.scheduleAlarm(context, nextTimeout);

        logger.debug("check update. finished.");
        resetRunning(1);
    }

    final void onCheckFailed(){
        logger.debug("check update. failed.");
        resetRunning(2);
    }

    /**
     * Clears the shared flag so the next run can proceed.
     */
    private void resetRunning(int statusOperation) {
        updateRunning = false;

    }

    private Boolean requestConfig() {
        // Both branches reach the same application object's request queue: an Activity context
        // goes through getApplication, any other context through getApplicationContext.
        if (context instanceof Activity) {
            ((AvenueApplication)((Activity) context).getApplication()).getRequestQueue().add(configRequest);
        } else {
            ((AvenueApplication) context.getApplicationContext()).getRequestQueue().add(configRequest);
        }
        return true;
    }

    /**
     * Saves the received city list and moves old city folders to their new names.
     */
    final void updateCities() {

        // With an empty list, onCheckFailed clears the running flag, and execution still continues
        // into saveCities with that list.
        List<CityConfig> cities = parseCities(cityArray);
        if(cities.size()==0){
            onCheckFailed();
        }
        // Save to DB.
        CityConfigurationDao.saveCities(context, cities);
        logger.debug("Check if migration required");
        // Migration runs only when the application context is the app's own application class and
        // a non-empty current city name is stored. The name is cleared afterwards, so one stored
        // value triggers migration once.
        if (context.getApplicationContext() instanceof AvenueApplication) {
            logger.debug("Context verification passed");
            String activeCity = ((AvenueApplication) context.getApplicationContext()).getGeneralSettings()
                    .getCurrentCity();
            logger.debug("Selected city: " + activeCity);
            if (!"".equals(activeCity)) {
                for (CityConfig city : cities) {
                    // Folders named with the upper-case city name are renamed to the name as
                    // given, for example ROME to Rome.
                    String oldCityDirPath = CityFileUtils.getSubdirPath(context,
                            city.getName().toUpperCase());
                    File oldCityDir = new File(oldCityDirPath);
                    if (oldCityDir.exists()) {
                        logger.debug("Old folder found. Rename it. ");
                        String newCityDirPath = CityFileUtils.getSubdirPath(context, city.getName());
                        File newCityDir = new File(newCityDirPath);
                        oldCityDir.renameTo(newCityDir);
                    }
                    logger.debug("City: " + city.getName());
                    // The loaded flags are derived from what is on disk after the rename, so files
                    // kept under the old folder name are recognised.
                    if (CityFileUtils.hasDatabase(context, city)) {
                        CityConfigurationDao.markDbLoaded(context, city);
                        logger.debug("db is loaded");
                    }
                    if (CityFileUtils.hasAllCityFiles(context, city)) {
                        CityConfigurationDao.markMapLoaded(context, city);
                        logger.debug("map is loaded");
                    }
                }
                // Selects the city by the lower-cased stored name, then empties and saves the
                // setting.
                CityConfigurationDao.selectCity(context, activeCity.toLowerCase());
                ((AvenueApplication) context.getApplicationContext()).getGeneralSettings()
                        .setCurrentCity("");
                ((AvenueApplication) context.getApplicationContext()).saveGeneralSettings();
            }
        }
    }

    void onProgress(int progress) {

    }

    private List<CityConfig> parseCities(JSONArray array) {
        List<CityConfig> result = new ArrayList<CityConfig>();

        // A JSONException on an entry drops only that entry, and entries with an empty name are
        // skipped. So every kept CityConfig had all the listed keys present.
        for (int i = 0; i < array.length(); i++) {
            try
            {
                JSONObject object = array.getJSONObject(i);
                CityConfig config = new CityConfig();
                config.setName(object.getString("n"));
                if("".equals(config.getName())) continue;
                config.setCountryCode(object.getString("c"));
                config.setDbVersion(object.getInt("dv"));
                config.setDbLastUpdate(object.getString("dlu"));
                config.setDbFileName(object.getString("dfn"));
                config.setDbSize(object.getInt("dfs"));
                config.setMapVersion(object.getInt("mv"));
                config.setMapLastUpdate(object.getString("mlu"));
                config.setMapFileName(object.getString("mfn"));
                config.setMapSize(object.getInt("mfs"));
                config.setLatitude(object.getDouble("lat"));
                config.setLongitude(object.getDouble("lng"));
                config.setOnlinePrediction(object.getBoolean("ott"));
                config.setOnlinePosition(object.getBoolean("onp"));
                config.setId(object.getInt("i"));
                result.add(config);
            }catch (JSONException e){
            }
        }
        return result;
    }


}
