package unnamed;

import by.dalviria.shared.app.TutApplication;

/** Service registry that uses the application's helper map as its storage. **/
public class ServiceRegistryImpl implements ServiceRegistry {
  final TutApplication application;

  public ServiceRegistryImpl(TutApplication application) {
    this.application = application;
  }

  @Override
  public <HelperType> void register(Class<HelperType> clazz, HelperType concrete) {
    // Storage is the application's helper map, keyed by clazz. This object holds none itself.
    TutApplication.getComponents(application).put(clazz, concrete);
  }
}
