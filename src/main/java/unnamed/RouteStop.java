/*
 * Table definition for route_stops, loaded from route_stops.csv: rows of route id, stop id and
 * stop index, all NOT NULL, with no primary key.
 */
package unnamed;

/**
 * ORM class for 'route_stops' DB model
 */
public class RouteStop extends DbEntity {

    @Override
    public String csvFileName() {
        return getRouteStopsFileName();
    }

    public static String getRouteStopsFileName() {
        return "route_stops.csv";
    }

    @Override
    public String createTableSql() {
        return "CREATE TABLE \"route_stops\" (\"route_id\" INTEGER NOT NULL ," +
        		"\"stop_id\" INTEGER NOT NULL ," +
        		"\"stop_index\" INTEGER NOT NULL )";
    }

    @Override
    public String tableName() {
        return "route_stops";
    }
}
