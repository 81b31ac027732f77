/*
 * Table definition for operators, loaded from operators.csv, with an id primary key and a unique
 * name. getSortIndex always returns 0, so every operator reports the same sort index whatever
 * setSortIndex stored.
 */
package unnamed;

/**
 * ORM class for 'operators' DB model
 */
public class Operator extends DbEntity {

    @Override
    public Integer getSortIndex() {
        return 0;
    }

    @Override
    public String csvFileName() {
        return getOperatorsFileName();
    }

    public static String getOperatorsFileName() {
        return "operators.csv";
    }

    @Override
    public String createTableSql() {
        return "CREATE TABLE \"operators\" (\"id\" INTEGER PRIMARY KEY  NOT NULL  UNIQUE , " +
                "\"name\" VARCHAR NOT NULL UNIQUE)";
    }

    @Override
    public String tableName() {
        return "operators";
    }
}
