/*
 * Declares a store of RegistryEntry objects keyed by scope name, with lookup, register and
 * clear-all operations.
 */
package unnamed;

public interface ObjectRegistry {

        RegistryEntry lookup(String scopeName);

        void clearAll();

        void register(String scopeName, RegistryEntry registryEntry);
}
