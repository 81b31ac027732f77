/*
 * Maps a row of the stops table: it names the stops.csv file and the CREATE statement used when
 * the database is built and imported. It also holds the stop's coordinates, street and nearby
 * stops, plus its links to a parent route and child routes. Ordering uses DbEntity's comparison
 * first and falls back to the sort name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Stop extends DbEntity {

    @Override
    public int compareTo(Object other) {
        return compareEntities((DbEntity) other);
    }

    private String street;

    private Double lat, lng;

    private Integer sortIndex2 = 0;

    private Map<Integer, List<Integer>> closeStops;

    private List<Route> children = new ArrayList<Route>();

    private Route parent;

    private Integer ttypeOnStop;

    private String sortName;

    @Override
    public Integer getSortIndex() {
        return 0;
    }

    public Stop() {
        super();
    }

    /**
     * Reference fields are assigned as they are, so closeStops and children are shared with the
     * old stop; ttypeOnStop and sortName are not copied and stay null.
     */
    public Stop(Stop old) {
        super(old);
        this.street = old.getStreet();
        this.lat = old.getLat();
        this.lng = old.getLng();
        this.sortIndex2 = old.getSortIndex2();
        this.closeStops = old.getCloseStops();
        this.children = old.getChildren();
        this.parent = old.getParent();
    }

    public Map<Integer, List<Integer>> getCloseStops() {
        return closeStops;
    }

    public String getStreet() {
        return street;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLat() {
        return lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Double getLng() {
        return lng;
    }

    public void setChildren(List<Route> children) {
        this.children = children;
    }

    public List<Route> getChildren() {
        return children;
    }

    public Integer getSortIndex2() {
        return sortIndex2;
    }

    public void setSortIndex2(Integer sortIndex2) {
        this.sortIndex2 = sortIndex2;
    }

    public Route getParent() {
        return parent;
    }

    public void setParent(Route parent) {
        this.parent = parent;
    }

    public Integer getTtypeOnStop() {
        return ttypeOnStop;
    }

    public void setTtypeOnStop(Integer ttypeOnStop) {
        this.ttypeOnStop = ttypeOnStop;
    }

    public String getSortName() {
        return sortName;
    }

    @Override
    public int compareEntities(DbEntity stop) {
        // Ties under DbEntity's comparison are broken by sortName: two unnamed stops compare
        // equal, and when only this stop lacks a name it sorts after the other.
        int init = super.compareEntities(stop);
        if (init != 0) {
            return init;
        } else {
            Stop compared = (Stop) stop;
            if (this.sortName == null && compared.getSortName() == null) {
                return 0;
            } else if (this.sortName == null) {
                return 1;
            } else {
                return this.sortName.compareTo(compared.getSortName());
            }
        }
    }

    @Override
    public String csvFileName() {
        return getStopsFileName();

    }

    public static String getStopsFileName() {
        return "stops.csv";
    }

    @Override
    public String createTableSql() {
        // The import inserts CSV fields by position, so each line of stops.csv must give these
        // nine columns in this order.
        return "CREATE TABLE \"stops\" (\"id\" INTEGER PRIMARY KEY  NOT NULL ,\"street\" VARCHAR,\"name\" VARCHAR,\"name_translit\" VARCHAR,\"lat\" DOUBLE,\"lng\" DOUBLE,\"name_lower\" VARCHAR, \"ttype_on_stop\" INTEGER DEFAULT 0, \"close_stops\" VARCHAR)";
    }

    @Override
    public String tableName() {
        return "stops";
    }

}
