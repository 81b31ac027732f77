/*
 * Reads and writes per-city configuration rows. Each query maps cursor columns by position into
 * CityConfig objects. Each update changes the row whose city_code equals the city's name, and
 * version updates are mirrored in the passed object. saveCities merges a fresh city list into the
 * table, and the loaded-version columns decide whether a city needs update or counts as loaded.
 * All writers and queryCities are static synchronized, so they share the class lock.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Static access to the city_configuration table in cityconfiguration.sqlite. Every call opens the
 * helper's database and closes it afterwards; the handle is shared, so the calls run one at a time
 * (update tasks write from their own threads while the screens read).
 */
public abstract class CityConfigurationDao {

    /**
     * Every call passes this same path, so the registry returns one shared CityDatabaseHelper.
     */
    private static String getDatabaseFile(Context context) {
        return CityFileUtils.getFilesDirPath(context) + "cityconfiguration.sqlite";
    }

    public static CityConfig getSelectedCity(Context context) {
        String sql = "SELECT * FROM city_configuration where selected = 1";
        List<CityConfig> results = queryCities(context, sql);
        // Returns the first selected row, or null when no row is selected.
        return results.size() > 0 ? results.get(0) : null;
    }

    public static List<CityConfig> getCitiesNeedingUpdate(Context context) {
        // A city needs update when its database or its map has no loaded version or one below 1,
        // so resetCity's NULLs put a city back in this list.
        String sql = "SELECT * FROM city_configuration where db_loaded_version is null or " +
                "db_loaded_version < 1 or map_loaded_version is null or map_loaded_version < 1";
        return queryCities(context, sql);
    }

    public static List<CityConfig> getLoadedCities(Context context) {
        // NULL versions fail both comparisons, so only cities with both parts loaded are returned;
        // for integer versions this and getCitiesNeedingUpdate split the rows between them.
        String sql = "SELECT * FROM city_configuration where db_loaded_version > 0 and map_loaded_version > 0";
        return queryCities(context, sql);
    }

    public static synchronized void selectCity(Context context, String cityCode) {
        BaseDatabaseHelper helper = DatabaseHelperRegistry.getCityHelper(context, getDatabaseFile(context));
        SQLiteDatabase db = helper.getWritableDatabase();
        // Clearing every row first means no earlier selection survives; a code that matches no row
        // leaves no city selected.
        db.execSQL("UPDATE city_configuration set selected=0", new String[]{});
        db.execSQL("UPDATE city_configuration set selected=1 WHERE city_code=?", new String[]{cityCode});
        db.close();
    }

    public static synchronized void markDbLoaded(Context context, CityConfig city) {
        BaseDatabaseHelper helper = DatabaseHelperRegistry.getCityHelper(context, getDatabaseFile(context));
        SQLiteDatabase db = helper.getWritableDatabase();
        // The row copies its own db_version while the object copies its dbVersion field, so both
        // agree only if the object matches the stored row.
        db.execSQL("UPDATE city_configuration set db_loaded_version=db_version WHERE city_code=?",
                new String[]{city.getName()});
        db.close();
        city.setDbLoadedVersion(city.getDbVersion());
    }

    public static synchronized void resetCity(Context context, CityConfig city) {
        BaseDatabaseHelper helper = DatabaseHelperRegistry.getCityHelper(context, getDatabaseFile(context));
        SQLiteDatabase db = helper.getWritableDatabase();
        // Besides the versions, clears selection and transliteration and turns auto update back
        // on.
        db.execSQL("UPDATE city_configuration set db_loaded_version=NULL, map_loaded_version = NULL, selected = 0, translit = 0, auto_update=1  WHERE city_code=?",
                new String[]{city.getName()});
        db.close();
        // The object gets 0 rather than null; 0 still counts as needing update under the < 1 test.
        city.setDbLoadedVersion(Integer.valueOf(0));
        city.setMapLoadedVersion(Integer.valueOf(0));
    }

    public static synchronized void markMapLoaded(Context context, CityConfig city) {
        BaseDatabaseHelper helper = DatabaseHelperRegistry.getCityHelper(context, getDatabaseFile(context));
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("UPDATE city_configuration set map_loaded_version=map_version WHERE city_code=?",
                new String[]{city.getName()});
        db.close();
        city.setMapLoadedVersion(city.getMapVersion());
    }

    public static synchronized void setTranslit(Context context, CityConfig city) {
        BaseDatabaseHelper helper = DatabaseHelperRegistry.getCityHelper(context, getDatabaseFile(context));
        SQLiteDatabase db = helper.getWritableDatabase();
        // The boolean is bound as the string "1" or "0".
        db.execSQL("UPDATE city_configuration set translit=? WHERE city_code=?",
                new String[]{city.getTranslit() ? "1" : "0", city.getName()});
        db.close();
    }

    public static synchronized void setAutoUpdate(Context context, CityConfig city) {
        BaseDatabaseHelper helper = DatabaseHelperRegistry.getCityHelper(context, getDatabaseFile(context));
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("UPDATE city_configuration set auto_update=? WHERE city_code=?",
                new String[]{city.getAutoUpdate() ? "1" : "0", city.getName()});
        db.close();
    }

    public static synchronized void saveCities(Context context, List<CityConfig> cities) {
        String sql = "SELECT * FROM city_configuration";
        // Read through queryCities, which opens and closes the database before this method opens
        // it again.
        List<CityConfig> existingCities = queryCities(context, sql);
        BaseDatabaseHelper helper = DatabaseHelperRegistry.getCityHelper(context, getDatabaseFile(context));
        SQLiteDatabase db = helper.getWritableDatabase();
        for (CityConfig city: cities) {
            ContentValues values = new ContentValues();
            values.put("country", city.getCountryCode());
            values.put("lat", city.getLatitude());
            values.put("lng", city.getLongitude());
            values.put("db_file_name", city.getDbFileName());
            values.put("db_last_update", city.getDbLastUpdate());
            values.put("db_size", city.getDbSize());
            values.put("db_version", city.getDbVersion());
            values.put("map_file_name", city.getMapFileName());
            values.put("map_last_update", city.getMapLastUpdate());
            values.put("map_size", city.getMapSize());
            values.put("map_version", city.getMapVersion());
            values.put("online_prediction", city.getOnlinePrediction());
            values.put("online_position", city.getOnlinePosition());
            values.put("id", city.getId());
            // CityConfig's equals decides whether the row is updated or a new one inserted.
            if (existingCities.contains(city)) {
                // The update leaves city_code, translit, selected, auto_update and the loaded
                // versions untouched, so user settings and load state survive a refresh.
                db.update("city_configuration", values, "city_code=?",
                        new String[] {String.valueOf(city.getName())});
            } else {
                // New rows start unselected, without transliteration and with auto update on; no
                // loaded version is written.
                values.put("city_code", city.getName());
                values.put("translit", Integer.valueOf(0));
                values.put("selected", Integer.valueOf(0));
                values.put("auto_update", Integer.valueOf(1));
                db.insert("city_configuration", null, values);
            }
        }
        db.close();
    }

    /**
     * Private, but shares the class lock with the writers, so the unsynchronized public queries
     * still never overlap a write.
     */
    private static synchronized List<CityConfig> queryCities(Context context, String sql) {
        BaseDatabaseHelper helper = DatabaseHelperRegistry.getCityHelper(context, getDatabaseFile(context));
        CityConfigurationDao.log.info(sql);
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cur = db.rawQuery(sql, null);
        List<CityConfig> cities = readCities(cur);
        cur.close();
        db.close();
        return cities;
    }

    private static List<CityConfig> readCities(Cursor cur) {
        List<CityConfig> cities = new ArrayList<CityConfig>();
        // On an empty cursor the loop body never runs and an empty list is returned.
        cur.moveToFirst();
        while (!cur.isAfterLast()) {
            CityConfig city = new CityConfig();
            // Columns are read by position, so this must follow the table's column order: 0 code,
            // 1 to 3 country and position, 4 to 8 database fields, 9 to 13 map fields, 14 to 18
            // flags, 19 id.
            city.setName(cur.getString(0));
            city.setCountryCode(cur.getString(1));
            city.setLatitude(Double.valueOf(cur.getDouble(2)));
            city.setLongitude(Double.valueOf(cur.getDouble(3)));
            city.setDbFileName(cur.getString(4));
            city.setDbLastUpdate(cur.getString(5));
            city.setDbSize(Integer.valueOf(cur.getInt(6)));
            city.setDbVersion(Integer.valueOf(cur.getInt(7)));
            city.setDbLoadedVersion(Integer.valueOf(cur.getInt(8)));
            city.setMapFileName(cur.getString(9));
            city.setMapLastUpdate(cur.getString(10));
            city.setMapSize(Integer.valueOf(cur.getInt(11)));
            city.setMapVersion(Integer.valueOf(cur.getInt(12)));
            city.setMapLoadedVersion(Integer.valueOf(cur.getInt(13)));
            // A flag is true only for the value 1; 0 or 2 read as false.
            city.setTranslit(Boolean.valueOf(cur.getInt(14) == 1));
            city.setSelected(Boolean.valueOf(cur.getInt(15) == 1));
            city.setAutoUpdate(Boolean.valueOf(cur.getInt(16) == 1));
            city.setOnlinePrediction(Boolean.valueOf(cur.getInt(17) == 1));
            city.setOnlinePosition(Boolean.valueOf(cur.getInt(18) == 1));
            city.setId(Integer.valueOf(cur.getInt(19)));
            cities.add(city);
            cur.moveToNext();
        }
        return cities;
    }

    private static final Logger log = LoggerFactory.getLogger(CityConfigurationDao.class);



}
