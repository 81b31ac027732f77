package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Abstract class to handle preferences.
 * Performs loading and saving all values
 * To another storage, retrieves them as map and performs
 * iteration
 */
public abstract class PreferenceStore implements PreferenceSource {

  public abstract String getPreferencesName();

  /**
   * Saves all values from getValues() to application default storage
   *
   * @param ctx
   */
  public void saveTo(Context ctx) {
    Map<String, String> values = getValues();
    // With no values nothing is written. Keys missing from the map keep their stored values, since
    // nothing is removed.
    if (values == null) {
      return;
    }
    SharedPreferences prefs = ctx.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    for (String key : values.keySet()) {
      putEntry(editor, key, values.get(key));
    }
    // commit writes synchronously before returning.
    editor.commit();
  }

  /**
   * Invokes putString method of an editor to put value
   *
   * @param editor
   * @param key
   * @param value
   */
  private void putEntry(SharedPreferences.Editor editor, String key, String value) {
    editor.putString(key, value);
  }

  /**
   * Loads all values from default storage and passes them to putValue
   *
   * @param ctx
   */
  public void loadFrom(Context ctx) {
    SharedPreferences prefs = ctx.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
    Map<String, ?> values = prefs.getAll();
    // Every stored value is cast to String, which holds only while saveTo is the only writer.
    // Unknown keys are still passed on, and putValue ignores them.
    for (String key : values.keySet()) {
      putValue(key, (String) values.get(key));
    }
  }
}
