package unnamed;

/**
 * Records that the screen with the given label was shown. BaseFragment looks it up through
 * HelperLocator, so the application registers one in installModule.
 */
public interface LabelTracker {
    void track(String label);
}
