package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores and loads general application settings to internal storages and tells
 * in which state user preferred them. States for further invocatios of app
 * are saved here, such as last update date, current city and other
 * properties, that are not unique to a provider.
 */
public class GeneralSettings extends PreferenceStore {

  /**
   * These key strings must stay the same, or values saved earlier can no longer be read.
   */
  private static String prefsName = "com.pellatec..general.settings";
  private static String hintKey = "hint.calculate";
  private static String lastUpdateKey = "last.update.date";
  private static String cityKey = "current.city";

  /**
   * The defaults remain for keys not yet stored, as on first run: update time 0, hint on, empty
   * city.
   */
  private Long lastUpdate = 0L;
  private Boolean hintEnabled = true;
  private String currentCity = "";

  /**
   * Instances come only from load, so they always start from the stored values.
   */
  private GeneralSettings() {
  }

  @Override
  public String getPreferencesName() {
    return prefsName;
  }

  @Override
  public Map<String, String> getValues() {
    Map<String, String> result = new HashMap<String, String>();
    result.put(lastUpdateKey, lastUpdate.toString());
    result.put(hintKey, hintEnabled ? "1" : "0");
    result.put(cityKey, currentCity);
    return result;
  }

  @Override
  public void putValue(String key, String value) {
    // Each key is checked separately, and unknown keys fall through unchanged.
    if (lastUpdateKey.equals(key)) {
      try {
        lastUpdate = Long.parseLong(value);
      } catch (NumberFormatException x) {
        // A value that is not a number resets the time to 0 instead of failing the load.
        lastUpdate = 0L;
      }
    }
    if (hintKey.equals(key)) {
      // Only "1" enables the hint, which matches what getValues writes. Anything else disables it.
      hintEnabled = "1".equals(value);
    }
    if (cityKey.equals(key)) {
      currentCity = value;
    }
  }

  /**
   * Loads general settings from a shared preference and returns them.
   *
   * @param ctx
   * @return
   */
  public static GeneralSettings load(Context ctx) {
    GeneralSettings result = new GeneralSettings();
    result.loadFrom(ctx);
    return result;
  }

  public Long getLastUpdate() {
    return lastUpdate;
  }

  public void setLastUpdate(Long lastUpdate) {
    this.lastUpdate = lastUpdate;
  }

  public Boolean getHintEnabled() {
    return hintEnabled;
  }

  public void setHintEnabled(Boolean hintEnabled) {
    this.hintEnabled = hintEnabled;
  }

  public String getCurrentCity() {
    return currentCity;
  }

  public void setCurrentCity(String currentProvider) {
    this.currentCity = currentProvider;
  }
}
