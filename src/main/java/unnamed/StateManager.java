package unnamed;

/**
 * Per-view state of a BaseFragment: made when its view is created, cleared when the view goes.
 */
public class StateManager {

    public static StateManager create() {
        return new StateManager();
    }

    public void clear() {
    }
}
