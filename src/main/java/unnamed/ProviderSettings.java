/*
 * Keeps one transport provider's saved state in memory and converts it to and from string entries
 * in a private SharedPreferences file. load creates an instance and fills it through loadFrom,
 * which hands each stored entry to putValue; saveTo writes back the map built by getValues. Lists
 * are flattened into semicolon-separated text: stop ids, id pairs laid end to end, and favourites
 * as name:sortIndex:kind triples, so each format method must stay in step with its parse method.
 * Unparseable numbers fall back to defaults, while malformed stop or pair lists make parsing
 * throw.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores and loads provider's settings to internal storages and tells
 * in which state user preffered them. States for further invocatios of app
 * are saved here, such as last update date, selected favourite, stops and other
 * properties, that are specific to a provider.
 */
public class ProviderSettings extends PreferenceStore {

  /**
   * Each provider gets its own file: this prefix followed by the provider name.
   */
  private static String providerPrefix = "com.pellatec..provider.";
  private static String stopsKey = "list.of.selected.stops";
  private static String routesKey = "list.of.selected.routes";
  private static String calculateKey = "list.of.selected.calculate";
  private static String lastUpdateKey = "last.update.date";
  private static String currentVersionKey = "current.version";
  private static String availableVersionKey = "available.version";
  private static String availableDateKey = "available.date";
  private static String homeMessageKey = "message.home.screen";

  private static final Logger log = LoggerFactory.getLogger(ProviderSettings.class);
  /**
   * These starting values remain for any key absent from storage, since putValue is only called
   * for keys that were stored.
   */
  private List<Integer> selectedStops = new ArrayList<Integer>();
  private List<Route> favorites = new ArrayList<Route>();
  private List<Integer[]> calculatePairs = new ArrayList<Integer[]>();
  private Long lastUpdate = 0L;
  private Integer currentVersion = 0;
  private Integer availableVersion = 1;
  private String availableDate = "";
  private String homeMessage = "";
  private String providerName;

  private ProviderSettings(String providerName) {
    this.providerName = providerName;
  }

  @Override
  public String getPreferencesName() {
    return providerPrefix + providerName;
  }

  @Override
  public Map<String, String> getValues() {
    Map<String, String> result = new HashMap<String, String>();
    result.put(stopsKey, formatStops(selectedStops));
    result.put(routesKey, formatFavorites(favorites));
    result.put(calculateKey, formatPairs(this.calculatePairs));
    result.put(lastUpdateKey, lastUpdate.toString());
    result.put(currentVersionKey, currentVersion.toString());
    result.put(availableVersionKey, availableVersion.toString());
    result.put(availableDateKey, availableDate);
    result.put(homeMessageKey, homeMessage);
    return result;
  }

  @Override
  public void putValue(String key, String value) {
    // Each key is checked on its own, so an unknown key changes nothing; the date and message
    // strings are taken exactly as stored.
    if (stopsKey.equals(key)) {
      selectedStops = parseIntList(value);
    }
    if (routesKey.equals(key)) {
      favorites = parseFavorites(value);
    }
    if (calculateKey.equals(key)) {
      calculatePairs = parsePairs(value);
    }
    if (lastUpdateKey.equals(key)) {
      try {
        lastUpdate = Long.parseLong(value);
      } catch (NumberFormatException x) {
        lastUpdate = 0L;
      }
    }
    if (currentVersionKey.equals(key)) {
      try {
        currentVersion = Integer.parseInt(value);
      } catch (NumberFormatException e) {
        currentVersion = 0;
      }
    }
    if (availableVersionKey.equals(key)) {
      try {
        // A stored value that fails to parse gives 0, not the initial 1 that is kept when the key
        // was never saved.
        availableVersion = Integer.parseInt(value);
      } catch (NumberFormatException e) {
        availableVersion = 0;
      }
    }
    if (availableDateKey.equals(key)) {
      availableDate = value;
    }
    if (homeMessageKey.equals(key)) {
      homeMessage = value;
    }
  }

  private static List<Integer> parseIntList(String value) {
    String[] segments = value.split(";");
    List<Integer> stops = new ArrayList<Integer>();
    // Splitting an empty string yields one empty segment, so without this return
    // Integer.parseInt("") would throw on a list that was saved empty.
    if(value.length() == 0) {
      return stops;
    }
    for (int i = 0; i < segments.length; i++) {
      stops.add(Integer.parseInt(segments[i]));
    }
    return stops;
  }

  private static List<Integer[]> parsePairs(String value) {
    String[] segments = value.split(";");
    List<Integer[]> result = new ArrayList<Integer[]>();
    if(value.length() == 0) {
      return result;
    }
    // Reads segments two at a time and expects an even count: "1;2;3;4" gives [1,2] and [3,4].
    for (int i = 0; i < segments.length; i = i + 2) {
      result.add(new Integer[]{Integer.parseInt(segments[i]), Integer.parseInt(segments[i + 1])});
    }
    return result;
  }

  private static ArrayList<Route> parseFavorites(String value) {

    String[] segments = value.split(";");
    ArrayList<Route> routes = new ArrayList<Route>();
    String[] tempSegments;
    for (int i = 0; i < segments.length; i++) {
      tempSegments = segments[i].split(":");
      // Segments with fewer than three parts are skipped, which also covers the single empty
      // segment from an empty string; a non-numeric second part still throws.
      if (tempSegments.length >= 3) {
        log.debug("favorites: Read name:" + tempSegments[0] + "; type: " + tempSegments[1] + "; dirtype: " + tempSegments[2]);

        Route r = new Route();
        // Only one name is saved per favourite, so it is passed for both arguments.
        r.setNames(tempSegments[0], tempSegments[0]);
        r.setSortIndex(Integer.parseInt(tempSegments[1]));
        r.setKind(tempSegments[2]);
        routes.add(r);
      }
    }
    return (routes);
  }

  /**
   * Loads and creates a new object from shared preferences previously saved into
   * device's memory. After the object is created, it can be stored and accessed further.
   *
   * @param ctx
   * @param provider provider name to load setting for
   * @return provider settings previously stored in memory
   */
  public static ProviderSettings load(Context ctx, String provider) {
    // The constructor is private, so this is the way to obtain an instance, and it always starts
    // from the stored values.
    ProviderSettings result = new ProviderSettings(provider);
    result.loadFrom(ctx);
    return result;
  }

  private String formatStops(List<Integer> data) {
    String result = "";
    for (int i = 0; i < data.size(); i++) {
      result += ";" + String.valueOf(data.get(i));
    }
    // Each item is prefixed with a separator and the first one is cut off afterwards: [5, 7]
    // builds ";5;7" and returns "5;7"; an empty list returns "".
    if (result.length() > 0) {
      return result.substring(1);
    } else {
      return result;
    }
  }

  private String formatPairs(List<Integer[]> data) {
    String result = "";
    for (int i = 0; i < data.size(); i++) {
      // Each pair is written as two plain ids, so [[1,2],[3,4]] becomes "1;2;3;4", the layout
      // parsePairs reads back.
      result += ";" + data.get(i)[0] + ";" + data.get(i)[1];
    }
    if (result.length() > 0) {
      return result.substring(1);
    } else {
      return result;
    }
  }

  private String formatFavorites(List<Route> data) {
    String result = "";
    for (int i = 0; i < data.size(); i++) {
      log.debug("favorites: Save  name:" + data.get(i).getName() + "; type: " + data.get(i).getSortIndex() + "; dirtype: " + data.get(i).getKind());
      // A name containing ':' or ';' would split into extra segments on reading, so it would not
      // round-trip.
      result += ";" + data.get(i).getName() + ":" + data.get(i).getSortIndex() + ":" + data.get(i).getKind();
    }
    if (result.length() > 0) {
      return result.substring(1);
    } else {
      return result;
    }
  }

  public void setSelectedStops(List<Integer> selectedStops) {
    this.selectedStops = selectedStops;
  }

  /**
   * Getters and setters pass the list itself, so a caller's changes to it are written on the next
   * saveTo.
   */
  public List<Integer> getSelectedStops() {
    return selectedStops;
  }

  public void setFavorites(List<Route> favorites) {
    this.favorites = favorites;
  }

  public List<Route> getFavorites() {
    return favorites;
  }

  public List<Integer[]> getCalculatePairs() {
    return calculatePairs;
  }

  public void setCalculatePairs(List<Integer[]> calculatePairs) {
    this.calculatePairs = calculatePairs;
  }
}
