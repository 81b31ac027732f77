/*
 * Enumerates two tracker kinds, an app tracker and a global tracker.
 */
package unnamed;

public enum TrackerType {
    APP_TRACKER,
    GLOBAL_TRACKER,
}
