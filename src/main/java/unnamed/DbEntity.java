/*
 * Base for table-backed entities. It holds an id, a name with its transliteration and a sort
 * index, and subclasses supply csvFileName, createTableSql and tableName for TableDefinition.
 * getName picks the name or the transliteration from the current city's translit setting.
 * compareEntities orders only by class: the same class compares equal, and a Stop sorts after an
 * entity of any other class.
 */
package unnamed;

public abstract class DbEntity implements TableDefinition, Comparable {
    protected Integer id;

    protected String name;
    protected Integer sortIndex;

    // Name Transliteration
    private String translit;

    @Override
    public int compareTo(Object o) {
        return compareEntities((DbEntity) o);
    }

    public DbEntity() {
    }

    /**
     * Copies id, both names and sort index.
     */
    public DbEntity(DbEntity parent) {
        this.id = parent.getId();
        this.name = parent.name;
        this.translit = parent.translit;
        this.sortIndex = parent.getSortIndex();
    }

    public void setId(Integer value) {
        this.id = value;
    }

    public Integer getId() {
        return this.id;
    }

    public void setNames(String name, String translit) {
        this.name = name;
        this.translit = translit;
    }

    public String getNameOrTranslit(Boolean translit) {
        // The Boolean argument is unboxed, so null throws.
        if (translit) {
            return this.translit;
        }
        return this.name;
    }

    public String getName() {
        // Reads the current city's setting on every call; a null city or null setting throws.
        if (AppConstants.getCurrentCity().getTranslit()) {
            return this.translit;
        }
        return this.name;
    }

    public void setSortIndex(Integer sortIndex) {
        this.sortIndex = sortIndex;
    }

    public Integer getSortIndex() {
        return sortIndex;
    }

    public int compareEntities(DbEntity o) {
        if (o == null) {
            // Any entity sorts after null.
            return 1;
        }
        if (this.getClass().equals(o.getClass())) {
            return 0;
        }
        if (this.getClass().equals(Stop.class)) {
            return 1;
        }
        return -1;
    }
}
