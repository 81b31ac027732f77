package unnamed;

/**
 * Represents a component that is able to hold a listener of the given type.
 *
 * @param <Listener> type of supported listeners
 */
public interface ListenerHolder<Listener> {

    /**
     * Set a listener on the target implementation
     * @param listener a listener to notify when events occur
     */
    void setListener(Listener listener);
}
