/*
 * Three states that TimetableAdapter.getView checks to choose the loading layout, the
 * network-error layout or the timetable rows.
 */
package unnamed;

public enum LoadState {
    LOADING,
    LOADED,
    NETWORK_ERROR;
}
