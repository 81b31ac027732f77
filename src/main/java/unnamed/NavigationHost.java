package unnamed;

/**
 * Something that can take the user one step back.
 */
public interface NavigationHost {
    void navigateBack();
}
