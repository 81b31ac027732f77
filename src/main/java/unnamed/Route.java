/*
 * Route entity from the routes table, plus working state for walking its timetable: the ordered
 * stops, a cursor, current and boarding indexes, and departures. GridCodec.valueAt(this, index)
 * yields the value for a stop index, and getCursorTime, getNextStopId and getStopIndex all go
 * through it. getNextStopId moves the cursor forward by one stop each time the given time matches.
 * The sort index also serves as transport type, type and order, and the name also serves as number
 * and code. compareEntities breaks class ties with transport type, name, sort index and kind in
 * turn.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * ORM class for 'routes' DB model
 */
public class Route extends DbEntity {

    // Days of the week as a bit mask
    private String weekDays;
    // Direction name and its transliteration
    private String directionName;
    private String directionTranslit;

    private String startTime;
    private String deltas;
    private Integer transportTypeId;
    private Integer operatorId;
    private Integer numberOfStops;
    private String kind;
    private  String intervals;
    private Integer tripCount;
    private List<Integer> times;
    private List<Integer> dayMasks;
    /**
     * Starts as an empty list, so stops.size() in getStopIndex and isValidRange works before
     * setStops is called.
     */
    private List<Stop> stops = new ArrayList<>();

    private boolean active;
    private boolean favorite;
    private String notes;

    /**
     * isValidRange needs both fromStopIndex and cursor. cursor is the next index getNextStopId
     * reads, and a non-negative currentIndex lets getStopIndex skip its search.
     */
    private Integer fromStopIndex;
    private Integer cursor;
    private Integer currentIndex;
    private Integer boardingIndex;
    private List<Integer> departures;

    /**
     * Boxed but starts false, so isHighlighted returns null only after setHighlighted(null).
     */
    private Boolean highlighted = false;

    @Override
    public int compareTo(Object o) {
        // The cast throws ClassCastException for a non-entity argument; the call dispatches to
        // this class's compareEntities override.
        return compareEntities((DbEntity)o);
    }

    /**
     * active is a primitive, so getActive never returns null and setActive(null) throws on
     * unboxing.
     */
    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setDirectionNames(String directionName, String directionTranslit) {
        this.directionName = directionName;
        this.directionTranslit = directionTranslit;
    }
    /**
     * Picks the direction name or its transliteration using the current city's setting. A null
     * setting throws.
     */
    public String getLocalizedName() {
        if (AppConstants.getCurrentCity().getTranslit()) {
            return directionTranslit;
        }

        return directionName;
    }

    public void setWeekDays(String weekDays) {
        this.weekDays = weekDays;
    }
    public String getWeekDays() {
        return this.weekDays;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public String getStartTime() {
        return this.startTime;
    }

    public void setDeltas(String deltas) {
        this.deltas = deltas;
    }
    public String getDeltas() {
        return deltas;
    }

    public void setOperatorId(Integer operatorId) {
        this.operatorId = operatorId;
    }

    public void setIntervals(String intervals) {
        this.intervals = intervals;
    }
    public String getIntervals() {
        return intervals;
    }

    public void setTripCount(Integer tripCount) {
        this.tripCount = tripCount;
    }
    public Integer getTripCount() {
        return  tripCount;
    }

    public void setTimes(List<Integer> times) {
        this.times = times;
    }

    public List<Integer> getTimes() {
        return times;
    }

    public void setDayMasks(List<Integer> dayMasks) {
        this.dayMasks = dayMasks;
    }
    public List<Integer> getDayMasks() {
        return dayMasks;
    }

    public void setNumberOfStops(Integer numberOfStops) {
        this.numberOfStops = numberOfStops;
    }
    public Integer getNumberOfStops() { return numberOfStops; }

    public void setStops(List<Stop> stops){
        this.stops = stops;
    }

    public List<Stop> getStops() {
        return stops;
    }

    public Integer getFromStopIndex() {
        return fromStopIndex;
    }
    public void setFromStopIndex(Integer fromStopIndex) {
        this.fromStopIndex = fromStopIndex;
    }

    public Integer getCursor() {
        return cursor;
    }
    public void setCursor(Integer cursor) {
        this.cursor = cursor;
    }

    public Integer getBoardingIndex() {
        return boardingIndex;
    }
    public void setBoardingIndex(Integer boardingIndex) {
        this.boardingIndex = boardingIndex;
    }

    public String getKind() {
        return kind;
    }
    public void setKind(String kind) {
        this.kind = kind;
    }

    public List<Integer> getDepartures() {
        return departures;
    }

    public void setDepartures(List<Integer> departures) {
        this.departures = departures;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Integer getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(Integer currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Advances only when the time matches the cursor row's departure. Post-increment returns the
     * stop at the old cursor, so cursor 3 returns the id at index 3 and leaves cursor at 4. A null
     * argument throws.
     */
    public Integer getNextStopId(Integer time) {
        if (time.equals(getCursorTime())) {
            return stops.get(cursor++).getId();
        }
        return null;
    }

    public Integer getCursorTime() {
        return GridCodec.valueAt(this, cursor);
    }

    public Integer getStopIndex(Stop stop) {
        // A non-negative currentIndex overrides the search and the stop argument is ignored, e.g.
        // currentIndex 2 returns valueAt(this, 2) for any stop.
        if (currentIndex != null && currentIndex >= 0) {
            return GridCodec.valueAt(this, currentIndex);
        }
        int n = stops.size();
        // Otherwise the first stop with the same id gives the index, e.g. a stop listed at
        // positions 1 and 4 gives valueAt(this, 1).
        for (int i = 0; i < n; i++) {
            if (stops.get(i).getId().equals(stop.getId())) {
                return GridCodec.valueAt(this, i);
            }
        }
        // The stop was not found in this route
        return -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Route other = (Route) obj;
        if (!getName().equals(other.getName())) {
            return false;
        } else {
            if (!getKind().equals(other.getKind())) {
                return false;
            }
        }
        return true;
    }

    public boolean isSpecialKind() {
        // True when kind equals either pair value from SeparatorConstants; a null kind throws.
        return kind.equals(SeparatorConstants.pairAB()) || kind.equals(SeparatorConstants.pairBA());
    }

    /**
     * fromStopIndex may equal tripCount, but cursor must be below the stops size. A null tripCount
     * throws.
     */
    public boolean isValidRange() {
        if (fromStopIndex == null || cursor == null) {
            return false;
        }
        // For example, fromStopIndex 5 with tripCount 5 and cursor 2 over three stops is valid,
        // while cursor 3 is not.
        return fromStopIndex <= tripCount && cursor < stops.size();
    }

    public Boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(Boolean highlighted) {
        this.highlighted = highlighted;
    }

    // The transport type is stored in the sort index (TransportRepository.queryRoutes)
    public Integer getTransportTypeId() {
        return getSortIndex();
    }

    public Integer getType() {
        // getType and getOrder return the same sort index as getTransportTypeId.
        return getSortIndex();
    }

    public Integer getOrder() {
        return getSortIndex();
    }

    // The route number is stored as the name (TransportRepository.queryRoutes)
    public String getNumber() {
        return name;
    }

    public String getCode() {
        // Returns the same value as getNumber.
        return name;
    }

    @Override
    public int compareEntities(DbEntity o) {
        // DbEntity's class rule runs first and returns nonzero for null or a different class, so
        // the cast below only runs on a Route.
        int parentCompare = super.compareEntities(o);
        if (parentCompare != 0) {
            return parentCompare;
        }

        Route route = (Route)o;

        // For each key, a null on this side sorts after a set value, and nulls on both sides end
        // the comparison at 0 without checking later keys.
        if (transportTypeId == null && route.getTransportTypeId() == null) {
            return 0;
        }
        if (transportTypeId == null) {
            return 1;
        }
        int transportTypeCompare = transportTypeId.compareTo(route.getTransportTypeId());
        if (transportTypeCompare != 0) {
            return transportTypeCompare;
        }

        if (name == null && o.getName() == null) {
            return 0;
        }
        if (name == null) {
            return 1;
        }
        int nameCompare = name.compareTo(route.getName());
        if (nameCompare != 0) {
            return nameCompare;
        }

        if (sortIndex == null && o.getSortIndex() == null) {
            return 0;
        }
        if (sortIndex == null) {
            return 1;
        }
        int sortIndexCompare = sortIndex.compareTo(route.getSortIndex());
        if (sortIndexCompare != 0) {
            return sortIndexCompare;
        }

        if (getKind() == null && route.getKind() == null) {
            return 0;
        }
        if (getKind() == null) {
            return 1;
        }
        // Kind is the last tie-breaker and is compared as a string.
        return getKind().compareTo(route.getKind());
    }

    @Override
    public String csvFileName() {
        return getRoutesFileName();
    }

    public static String getRoutesFileName() {
        return "routes.csv";
    }

    @Override
    public String createTableSql() {
        // route_num, transport_type_id and name are NOT NULL columns; the other route columns may
        // be empty.
        return "CREATE TABLE \"routes\" (\"id\" INTEGER PRIMARY KEY  NOT NULL  UNIQUE , " +
                "\"route_num\" VARCHAR NOT NULL , " +
                "\"transport_type_id\" INTEGER NOT NULL , " +
                "\"operator_id\" INTEGER, " +
                "\"route_type_id\" INTEGER, " +
                "\"name\" VARCHAR NOT NULL , " +
                "\"name_translit\" VARCHAR, " +
                "\"week_days\" INTEGER, " +
                "\"week_days_details\" VARCHAR, " +
                "\"start_time\" VARCHAR, " +
                "\"deltas\" VARCHAR, " +
                " \"number_of_stops\" INTEGER, " +
                "\"route_num_int\" INTEGER, " +
                "\"intervals\" VARCHAR)";
    }

    @Override
    public String tableName() {
        return "routes";
    }
}
