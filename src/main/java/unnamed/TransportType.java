/*
 * Defines the transport_type table and the transport_type.csv file it is imported from.
 */
package unnamed;

public class TransportType extends DbEntity {

    @Override
    public String csvFileName() {
        return getTransportTypesFileName();
    }

    public static String getTransportTypesFileName() {
        return "transport_type.csv";
    }

    @Override
    public String createTableSql() {
        // Both id and name are unique, so a repeated id or name in the CSV makes the import fail
        // and roll back.
        return "CREATE TABLE \"transport_type\" (\"id\" INTEGER PRIMARY KEY  NOT NULL  UNIQUE , \"name\" VARCHAR NOT NULL UNIQUE)";
    }

    @Override
    public String tableName() {
        return "transport_type";
    }

}
