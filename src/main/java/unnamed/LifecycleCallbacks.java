/*
 * Callbacks for the create, start and resume steps of a lifecycle.
 */
package unnamed;

interface LifecycleCallbacks {
  void onCreate();

  void onStart();

  void onResume();
}
