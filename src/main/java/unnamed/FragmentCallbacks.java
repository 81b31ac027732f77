package unnamed;

/**
 * Marks a context that a BaseFragment keeps as its callbacks when attached.
 */
public interface FragmentCallbacks {
}
