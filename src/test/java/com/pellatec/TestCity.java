/*
 * Puts the test cities from stubs/data onto the Robolectric device as if the app had fetched them,
 * and copies that data for tests that serve altered files. install reads one row of
 * configuration.json and stores it through CityConfigurationDao. It then selects the city, imports
 * its files through importCity, copies its map and marks both as loaded, so later code finds a
 * city with nothing left to download. copy is a plain recursive file copy.
 */
package com.pellatec;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import com.pellatec.context.AvenueApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;

import unnamed.AppConstants;
import unnamed.CityConfigurationDao;
import unnamed.CityConfig;
import unnamed.CityFileUtils;
import unnamed.DatabaseHelperRegistry;

/**
 * The stand-in server's test cities (stubs/data), put on the device as the app keeps them.
 */
public final class TestCity {
    /**
     * This is a relative path, resolved against the test run's working directory.
     */
    public static final File DATA = new File("stubs/data");

    private TestCity() {
    }

    /**
     * Only the name, country and transliteration flag are set; versions and file names stay at
     * their defaults.
     */
    public static CityConfig minsk() {
        CityConfig city = new CityConfig();
        city.setName("minsk");
        city.setCountryCode("BY");
        city.setTranslit(false);
        return city;
    }

    // The city as a finished first start leaves it: listed, selected, imported, map in place
    public static CityConfig install(Context context, String name) throws Exception {
        // Each row uses short keys, which are mapped below: n is the name, c the country, dv and
        // dfn the timetable version and file, mv and mfn the map version and file, lat and lng the
        // position, onp and ott the online flags, and i the id.
        JSONArray cities = new JSONArray(new String(Files.readAllBytes(new File(DATA, "configuration.json").toPath()), "UTF-8"));
        for (int i = 0; i < cities.length(); i++) {
            JSONObject row = cities.getJSONObject(i);
            // The first row whose "n" equals the name wins. With no match, the loop falls through
            // to the exception.
            if (!name.equals(row.getString("n"))) {
                continue;
            }
            CityConfig city = new CityConfig();
            city.setName(name);
            city.setCountryCode(row.getString("c"));
            city.setDbVersion(row.getInt("dv"));
            city.setDbFileName(row.getString("dfn"));
            city.setMapVersion(row.getInt("mv"));
            city.setMapFileName(row.getString("mfn"));
            city.setLatitude(row.getDouble("lat"));
            city.setLongitude(row.getDouble("lng"));
            city.setOnlinePosition(row.getBoolean("onp"));
            city.setOnlinePrediction(row.getBoolean("ott"));
            city.setId(row.getInt("i"));
            CityConfigurationDao.saveCities(context, Collections.singletonList(city));
            ((AvenueApplication) context.getApplicationContext()).selectCity(name);
            // importCity receives whatever AppConstants holds as current right after selectCity,
            // not the local city object.
            importCity(context, AppConstants.getCurrentCity());
            Files.copy(new File(DATA, "maps/" + city.getMapFileName()).toPath(),
                    new File(CityFileUtils.getCityFilePath(context, city.getMapFileName(), city)).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            // The city is marked loaded only after both the database import and the map copy are
            // in place.
            CityConfigurationDao.markDbLoaded(context, city);
            CityConfigurationDao.markMapLoaded(context, city);
            // The city is re-read from the DAO so that the returned and current city carry the
            // state the mark calls just wrote.
            AppConstants.setCurrentCity(CityConfigurationDao.getSelectedCity(context));
            return AppConstants.getCurrentCity();
        }
        throw new IllegalArgumentException(name);
    }

    // Copies the stand-in's data folder (or a part of it), for tests that change what it serves
    public static File copy(File from, File to) throws IOException {
        // A directory is recreated and walked. Anything else is copied over an existing file of
        // the same name, so copying onto an earlier copy works.
        if (from.isDirectory()) {
            to.mkdirs();
            for (File file : from.listFiles()) {
                copy(file, new File(to, file.getName()));
            }
        } else {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return to;
    }

    // Copies the city's CSVs into its folder, imports them and makes the city current
    public static CityConfig importCity(Context context, CityConfig city) throws IOException {
        File dir = new File(CityFileUtils.getCityDirPath(context, city));
        dir.mkdirs();
        // Every file in stubs/data/<city name> is copied, without subfolders, into the city's
        // directory.
        for (File csv : new File(DATA, city.getName()).listFiles()) {
            Files.copy(csv.toPath(), new File(dir, csv.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The import runs on the helper for the city's database.sqlite. A false result becomes an
        // IOException, so a broken fixture stops the test at once.
        if (!DatabaseHelperRegistry.getMainHelper(context, CityFileUtils.getCityFilePath(context, "database.sqlite", city))
                .importAll(context, city)) {
            throw new IOException("import failed");
        }
        AppConstants.setCurrentCity(city);
        return city;
    }
}
