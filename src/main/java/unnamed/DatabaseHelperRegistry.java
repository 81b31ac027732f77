/*
 * Caches one database helper per file path so every caller for a path shares the same
 * SQLiteOpenHelper.
 */
package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class DatabaseHelperRegistry {

    private static final Map<String, BaseDatabaseHelper> helpers = new ConcurrentHashMap<String, BaseDatabaseHelper>();

    /**
     * The helper type is fixed by whichever method first asks for a path: a path first opened here
     * stays a CityDatabaseHelper even if getMainHelper later asks for it.
     */
    static synchronized BaseDatabaseHelper getCityHelper(Context context, String dbFile) {
        synchronized (helpers) {
            if (!helpers.containsKey(dbFile)) {
                helpers.put(dbFile, new CityDatabaseHelper(context, dbFile));
            }
        }
        return helpers.get(dbFile);
    }

    public static synchronized BaseDatabaseHelper getMainHelper(Context context, String dbFile) {
        synchronized (helpers) {
            if (!helpers.containsKey(dbFile)) {
                helpers.put(dbFile, new MainDatabaseHelper(context, dbFile));
            }
        }
        return helpers.get(dbFile);
    }

}
