package unnamed;

/**
 * Marker for the objects an ObjectRegistry holds.
 */
public interface RegistryEntry {
}
