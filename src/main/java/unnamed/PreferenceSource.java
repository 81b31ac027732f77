package unnamed;

import java.util.Map;

/**
 * Interface to create item that supports persisting and loading its
 * values to some of the sources
 */
public interface PreferenceSource {
  /**
   * Returns map of elements to be persisted.
   *
   * @return
   */
  public Map<String, String> getValues();

  /**
   * Puts value passed as method parameter into object
   *
   * @param key   Key to save the object
   * @param value Value to be parsed
   */
  public void putValue(String key, String value);
}
