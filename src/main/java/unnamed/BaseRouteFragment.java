package unnamed;

/**
 * A mode of the map page. HomeFragment keeps a stack of them and shows one at a time.
 */
public abstract class BaseRouteFragment {

    public abstract void show();

    public abstract void hide();

    // Shown in the navigation bar and used as the analytics screen name
    public abstract String getTitle();

    public abstract void onResume();

    public abstract void onPause();

    public void onStart() {
    }

    public void onStop() {
    }
}
