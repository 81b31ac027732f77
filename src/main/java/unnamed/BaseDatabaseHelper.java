/*
 * Creates, upgrades and bulk-loads an SQLite database whose tables come from a subclass through
 * getTables. onCreate drops and recreates every table in one transaction. importAll later empties
 * each table and refills it from a pipe-separated CSV file in the city's directory, with one
 * INSERT of bound arguments per line. Both walk the tables in array order, and importAll's lock on
 * the helper stops two imports of one database from interleaving.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {

    private final Logger logger = LoggerFactory.getLogger(BaseDatabaseHelper.class);

    /**
     * Kept so onUpgrade can pass it to the update task it starts.
     */
    private Context context;

    BaseDatabaseHelper(Context context, String dbName, Integer version) {
        super(context, dbName, null, version);
        this.context = context;
    }

    protected abstract TableDefinition[] getTables();

    @Override
    public void onCreate(SQLiteDatabase db) {
        logger.info("SqLite OnCreate method call");
        db.beginTransaction();
        try{
            for (TableDefinition tableDef: this.getTables()) {
                logger.info("  -  created table for: " + tableDef.getClass().getName());
                // Dropping first lets onCreate run on a file that already holds the tables.
                db.execSQL("DROP TABLE IF EXISTS " + tableDef.tableName());
                db.execSQL(tableDef.createTableSql());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        logger.info("  onUpgrade: from version " + oldVersion + "; to version: " + newVersion);
        // Version 1 lacked these three columns; clearing selected and db_loaded_version makes
        // every city count as not loaded again.
        if (oldVersion == 1 && newVersion > 1) {
            db.execSQL("ALTER TABLE city_configuration ADD COLUMN online_prediction TINYINT(1);");
            db.execSQL("ALTER TABLE city_configuration ADD COLUMN online_position TINYINT(1);");
            db.execSQL("ALTER TABLE city_configuration ADD COLUMN id INTEGER;");
            db.execSQL("UPDATE city_configuration SET selected = 0, db_loaded_version = NULL");

        }

        // Any upgrade from 3 or below to 4 or above starts the task, e.g. 1 to 4 runs both blocks.
        if (oldVersion < 4 && newVersion > 3) {
            ConfigUpdateTask configUpdate = new ConfigUpdateTask(context, true, null);
            configUpdate.start();
        }
    }

    public synchronized boolean importAll(Context context, CityConfig city) {
        SQLiteDatabase db = this.getWritableDatabase();
        boolean noIssues = true;
        db.beginTransaction();
        try{
            // The first failed import stops the loop and skips setTransactionSuccessful, so
            // endTransaction rolls back every delete and insert and the previous rows remain; an
            // SQL error from a bad line propagates out and is rolled back the same way.
            for (TableDefinition tableDef: this.getTables()) {
                db.execSQL("DELETE FROM " + tableDef.tableName());
                noIssues = this.importTable(context, tableDef, db, city);
                if (!noIssues) break;
            }
            if (noIssues) db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
        return noIssues;
    }

    private boolean importTable(Context context, TableDefinition table, SQLiteDatabase db, CityConfig city) {
        InputStream csvStream = null;
        BufferedReader reader = null;
        Long startTime = System.nanoTime();
        logger.info(" Initial import for: " + table.getClass().getName());
        try {
            // The CSV name is appended directly, so the directory path must end with a separator.
            String filePath = CityFileUtils.getCityDirPath(context, city) + table.csvFileName();
            csvStream = new FileInputStream(new File(filePath));
            reader =  new BufferedReader (new InputStreamReader(csvStream, Charset.forName("UTF-8")));
            String line;
            int rowsCnt = 0;
            while ((line = reader.readLine()) != null) {
                String insertVals = this.toInsertValues(line);
                // No column list is given, so each line's fields must follow the table's column
                // order.
                db.execSQL("INSERT INTO " + table.tableName() + " VALUES (" + insertVals + ")", this.toInsertArgs(line));
                rowsCnt++;
            }

            try {
                if (csvStream != null) csvStream.close();
                if (reader != null) reader.close();
            } catch (IOException ex) {
                AppLogger.logException(ex);
            }
            // Dividing the nanoTime difference by 1,000,000 gives milliseconds, e.g. 2,500,000,000
            // ns logs 2500ms.
            logger.info("Initial load for " + table.getClass().getName() + " finished in: " + ((System.nanoTime() - startTime)/1000000) + "ms; Rows imported: " + rowsCnt);
            return true;
        } catch (IOException ex) {
            AppLogger.logException(ex);
            logger.warn(" IOException during " + table.getClass().getName() + " initial import");
            return false;
        } finally {
            try {
                if (csvStream != null) csvStream.close();
                if (reader != null) reader.close();
            } catch (IOException ex) {
                AppLogger.logException(ex);
            }
        }
    }



    /**
     * One placeholder per field, e.g. "1|Main|A" yields "?,?,?"; an empty line still splits into
     * one empty field and yields "?".
     */
    private String toInsertValues(String line) {
        String result = "";
        String[] vals = this.toInsertArgs(line);
        for (int i = 0; i < vals.length; i++) {
            result += ",?";
        }
        return result.substring(1);
    }

    private String[] toInsertArgs(String line) {
        // The limit of 14 caps the field count, so a 14th field keeps any further pipes, and
        // trailing empty fields are kept, e.g. "1||" gives three fields.
        line = line.replace("'", "\"");
        return line.split("\\|", 14);
    }

}
