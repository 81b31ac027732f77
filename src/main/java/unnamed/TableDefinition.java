/*
 * Contract each table class fulfils so a database helper can create the table and import its CSV
 * file.
 */
package unnamed;

public interface TableDefinition {

    public String csvFileName();

    public String createTableSql();

    public String tableName();

}
