/*
 * Table definition for route_type, loaded from route_type.csv: an id primary key and a unique
 * name; the inherited sort index has no column.
 */
package unnamed;

/**
 * ORM class for 'route_type' DB model
 */
public class RouteType extends DbEntity {

    @Override
    public String csvFileName() {
        return getRouteTypesFileName();
    }

    public static String getRouteTypesFileName() {
        return "route_type.csv";
    }

    @Override
    public String createTableSql() {
        return "CREATE TABLE \"route_type\" (\"id\" INTEGER PRIMARY KEY  NOT NULL  UNIQUE , " +
                "\"name\" VARCHAR NOT NULL UNIQUE)";
    }

    @Override
    public String tableName() {
        return "route_type";
    }
}
