package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.content.Context;

public class CityDatabaseHelper extends BaseDatabaseHelper {

    /**
     * onUpgrade adds columns for old version 1 and reloads the configuration for any old version below 4.
     */
    private static final Integer version = 4;

    private final Logger log = LoggerFactory.getLogger(CityDatabaseHelper.class);

    /**
     * This instance only supplies the table name and creation SQL.
     */
    private static TableDefinition[] tables = {
            // used for table creation
            new CityConfig()
    };

    CityDatabaseHelper(Context context, String dbName) {
        super(context, dbName, version);
        log.info("New DB helper created: " + dbName);
    }

    @Override
    protected TableDefinition[] getTables() {
        return CityDatabaseHelper.tables;
    }
}
