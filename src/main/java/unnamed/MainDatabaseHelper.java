/*
 * Database helper for a city's transit data; onCreate creates its six tables in this array's order
 * and importAll fills them in the same order.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.content.Context;

public class MainDatabaseHelper extends BaseDatabaseHelper {

    private static final Integer version = 1;

    private final Logger log = LoggerFactory.getLogger(MainDatabaseHelper.class);

    /**
     * Each entry supplies the table name, CREATE statement and CSV file for one table.
     */
    private static TableDefinition[] tables = {
            new Stop(),
            new Route(),
            new Operator(),
            new RouteStop(),
            new RouteType(),
            new TransportType()
    };

    MainDatabaseHelper(Context context, String dbName) {
        super(context, dbName, version);
        log.info("New DB helper created: " + dbName);
    }

    @Override
    protected TableDefinition[] getTables() {
        return MainDatabaseHelper.tables;
    }
}
