package unnamed;

/** Provides a method to substitute implementations for services. **/
public interface ServiceRegistry {

  /** Registers a new implementation of the requested interface. **/
  <HelperType> void register(Class<HelperType> clazz, HelperType concrete);
}
