/*
 * Holds one city's settings and the state of its two downloadable data sets, a database and a map.
 * Each data set keeps a file name, last-update text, size, an available version and a loaded
 * version, and needsDbUpdate and needsMapUpdate compare the last two. Download progress lives only
 * in memory and starts at UNSET. Cities sort by country code and then by name, while equals and
 * hashCode use only the name, so two cities with the same name match in sets and maps even when
 * their countries differ.
 */
package unnamed;

import com.pellatec.R;
import android.content.Context;

public class CityConfig implements TableDefinition, Comparable {

    /**
     * Value for "no download under way". Both download progress values start at it.
     */
    public static Integer UNSET = -1;

    private Integer id;
    private String name;
    private String countryCode;
    private Double latitude;
    private Double longitude;

    private String dbFileName;
    private String dbLastUpdate;
    private Integer dbSize;

    private String mapFileName;
    private String mapLastUpdate;
    private Integer mapSize;

    private Integer dbVersion;
    private Integer mapVersion;
    private final Integer schemaVersion = 1;

    private Integer mapDownloadProgress = UNSET;
    private Integer dbDownloadProgress = UNSET;

    private Boolean translit;
    private Boolean selected;
    private Boolean autoUpdate;

    private Boolean onlinePrediction;
    private Boolean onlinePosition;

    /**
     * Compared with dbVersion and mapVersion by needsDbUpdate and needsMapUpdate; a null loaded
     * version never equals a set available version, so it reports that an update is needed.
     */
    private Integer dbLoadedVersion;
    private Integer mapLoadedVersion;

    @Override
    public int compareTo(Object o) {
        // The cast means comparing with anything that is not a CityConfig throws
        // ClassCastException.
        return this.compareWith((CityConfig) o);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getDbFileName() {
        return dbFileName;
    }

    public void setDbFileName(String dbFileName) {
        this.dbFileName = dbFileName;
    }

    public String getDbLastUpdate() {
        return dbLastUpdate;
    }

    public void setDbLastUpdate(String dbLastUpdate) {
        this.dbLastUpdate = dbLastUpdate;
    }

    public Integer getDbSize() {
        return dbSize;
    }

    public void setDbSize(Integer dbSize) {
        this.dbSize = dbSize;
    }

    public Integer getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(Integer dbVersion) {
        this.dbVersion = dbVersion;
    }

    public String getMapFileName() {
        return mapFileName;
    }

    public void setMapFileName(String mapFileName) {
        this.mapFileName = mapFileName;
    }

    public String getMapLastUpdate() {
        return mapLastUpdate;
    }

    public void setMapLastUpdate(String mapLastUpdate) {
        this.mapLastUpdate = mapLastUpdate;
    }

    public Integer getMapSize() {
        return mapSize;
    }

    public void setMapSize(Integer mapSize) {
        this.mapSize = mapSize;
    }

    public Integer getMapVersion() {
        return mapVersion;
    }

    public void setMapVersion(Integer mapVersion) {
        this.mapVersion = mapVersion;
    }

    public Boolean getTranslit() {
        return translit;
    }

    public void setTranslit(Boolean translit) {
        this.translit = translit;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Boolean getAutoUpdate() {
        return autoUpdate;
    }

    public void setAutoUpdate(Boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public Integer getDbLoadedVersion() {
        return dbLoadedVersion;
    }

    public void setDbLoadedVersion(Integer dbLoadedVersion) {
        this.dbLoadedVersion = dbLoadedVersion;
    }

    public Integer getMapLoadedVersion() {
        return mapLoadedVersion;
    }

    public void setMapLoadedVersion(Integer mapLoadedVersion) {
        this.mapLoadedVersion = mapLoadedVersion;
    }

    @Override
    public String csvFileName() {
        // Shares the name from getStopsFileName, so this table's CSV file name is stops.csv.
        return getStopsFileName();
    }

    public int getCityNameResId(Context context) {
        // Builds a string resource name from "city_" plus the lower-cased city name, e.g. a name
        // "Riga" looks up city_riga; getIdentifier returns 0 when no such resource exists, and a
        // null name throws.
        return context.getResources()
                .getIdentifier("city_" + name.toLowerCase(), "string", context.getPackageName());
    }

    public int getCountryFlagResId() {
        // Four country codes map to their own flag drawables, and any other code falls back to
        // white_flag. Calling equals on the literal means a null countryCode also takes the
        // fallback instead of throwing.
        if ("BY".equals(countryCode)) {
            return R.drawable.red_white_red_flag;
        } else if ("RU".equals(countryCode)) {
            return R.drawable.white_blue_red_flag;
        } else if ("LT".equals(countryCode)) {
            return R.drawable.vertical_yellow_green_red_flag;
        } else if ("LV".equals(countryCode)) {
            return R.drawable.white_red_white_flag;
        } else {
            return R.drawable.white_flag;
        }
    }

    public int getCountryIconResId() {
        // Uses the same four codes as getCountryFlagResId to pick a picture for each country, with
        // the same white_flag fallback for any other code or null.
        if ("BY".equals(countryCode)) {
            return R.drawable.free_weekend;
        } else if ("RU".equals(countryCode)) {
            return R.drawable.new_year_kremlin;
        } else if ("LT".equals(countryCode)) {
            return R.drawable.vilnius;
        } else if ("LV".equals(countryCode)) {
            return R.drawable.lativa;
        } else {
            return R.drawable.white_flag;
        }
    }

    public String getMapUrl() {
        // Appends .zip to the map file name and passes the address through AppConstants.serverUrl;
        // getDbUrl builds the database address the same way from dbFileName.
        return AppConstants.serverUrl("http://downloads.example/updatev2/" + mapFileName + ".zip");
    }

    public String getDbUrl() {
        return AppConstants.serverUrl("http://downloads.example/updatev2/" + dbFileName + ".zip");
    }


    public int compareWith(CityConfig o) {
        if (countryCode == null) {
            return 0;
        }
        // Country code decides first, e.g. "BY" sorts before "LT"; name decides only within one
        // country. A null country code or name on the other city throws from String.compareTo.
        int countryCodeComparison = countryCode.compareTo(o.getCountryCode());
        if (countryCodeComparison != 0) {
            return countryCodeComparison;
        } else {
            return name.compareTo(o.getName());
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Equality rests on the name alone, which keeps it consistent with hashCode, where a null
        // name hashes to 0.
        if (obj == null || name == null) {
            return false;
        }
        if (!(obj instanceof CityConfig)) {
            return false;
        }
        return name.equals(((CityConfig) obj).getName());
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    public boolean needsDbUpdate() {
        // True when the available version differs from the loaded one, e.g. dbVersion 5 with
        // dbLoadedVersion 4, or with a null loaded version; a null dbVersion throws.
        return !dbVersion.equals(dbLoadedVersion);
    }

    public boolean needsMapUpdate() {
        // Works like needsDbUpdate, on mapVersion and mapLoadedVersion.
        return !mapVersion.equals(mapLoadedVersion);
    }

    public Integer getMapDownloadProgress() {
        return mapDownloadProgress;
    }

    public void setMapDownloadProgress(Integer mapDownloadProgress) {
        this.mapDownloadProgress = mapDownloadProgress;
    }

    public Integer getDbDownloadProgress() {
        return dbDownloadProgress;
    }

    public void setDbDownloadProgress(Integer dbDownloadProgress) {
        this.dbDownloadProgress = dbDownloadProgress;
    }

    public Boolean getOnlinePrediction() {
        return onlinePrediction;
    }

    public void setOnlinePrediction(Boolean onlinePrediction) {
        this.onlinePrediction = onlinePrediction;
    }

    public Boolean getOnlinePosition() {
        return onlinePosition;
    }

    public void setOnlinePosition(Boolean onlinePosition) {
        this.onlinePosition = onlinePosition;
    }

    // Request code of the purchase flow (the same for every city)
    public int getRequestCode() {
        return 10001;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public static String getStopsFileName() {
        return "stops.csv";
    }

    /**
     * city_code is the primary key and id is a plain column. Download progress values and schemaVersion
     * have no column, so they are not stored in this table.
     */
    @Override
    public String createTableSql() {
        // Boolean fields map to TINYINT(1) columns and coordinates to DOUBLE columns named lat and
        // lng. The column order does not follow the field order.
        return "CREATE TABLE 'city_configuration' ('city_code' VARCHAR(20)  PRIMARY KEY  NOT NULL" +
                ", 'country' VARCHAR(20)" +
                ", 'lat' DOUBLE" +
                ", 'lng' DOUBLE" +
                "," +
                "'db_file_name' VARCHAR(20)" +
                ", 'db_last_update' VARCHAR(12)" +
                ", 'db_size' INTEGER" +
                ", 'db_version' INTEGER" +
                ", 'db_loaded_version' INTEGER" +
                ", 'map_file_name' VARCHAR(20)" +
                ", 'map_last_update' VARCHAR(12)" +
                ", 'map_size' INTEGER" +
                ", 'map_version' INTEGER" +
                ", 'map_loaded_version' INTEGER" +
                ", 'translit' TINYINT(1)" +
                ", 'selected' TINYINT(1)" +
                ", 'auto_update' TINYINT(1)" +
                ", 'online_prediction' TINYINT(1)" +
                ", 'online_position' TINYINT(1)" +
                ", 'id' INTEGER) ";
    }

    @Override
    public String tableName() {
        // Matches the table name used in createTableSql.
        return "city_configuration";
    }
}
