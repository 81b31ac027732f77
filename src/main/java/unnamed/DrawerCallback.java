/*
 * Single callback invoked when a drawer event occurs.
 */
package unnamed;

public interface DrawerCallback {

    void onDrawerEvent();

}
