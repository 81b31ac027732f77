package com.pellatec;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import unnamed.AppConstants;
import unnamed.CityConfig;
import unnamed.CityFileUtils;
import unnamed.DatabaseHelperRegistry;

/**
 * The stand-in server's test cities (stubs/data), put on the device as the app keeps them.
 */
public final class TestCity {
    public static final File DATA = new File("stubs/data");

    private TestCity() {
    }

    public static CityConfig minsk() {
        CityConfig city = new CityConfig();
        city.setName("minsk");
        city.setCountryCode("BY");
        city.setTranslit(false);
        return city;
    }

    // Copies the city's CSVs into its folder, imports them and makes the city current
    public static CityConfig importCity(Context context, CityConfig city) throws IOException {
        File dir = new File(CityFileUtils.getCityDirPath(context, city));
        dir.mkdirs();
        for (File csv : new File(DATA, city.getName()).listFiles()) {
            Files.copy(csv.toPath(), new File(dir, csv.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        if (!DatabaseHelperRegistry.getMainHelper(context, CityFileUtils.getCityFilePath(context, "database.sqlite", city))
                .importAll(context, city)) {
            throw new IOException("import failed");
        }
        AppConstants.setCurrentCity(city);
        return city;
    }
}
