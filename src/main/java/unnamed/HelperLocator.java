/*
 * Finds a helper registered as a component of the TutApplication instance by its class. It throws
 * IllegalStateException when there is no application instance or nothing is registered for that
 * class.
 */
package unnamed;

import by.dalviria.shared.app.TutApplication;

public class HelperLocator {

    public static <Helper> Helper getHelper(Class<Helper> helperClass) {
        TutApplication app = TutApplication.getInstance();
        if (app == null) {
            throw new IllegalStateException("Application must implement " + TutApplication.class.getSimpleName());
        }
        Maybe helper = app.findComponent(helperClass);
        if (!helper.isPresent()) {
            throw new IllegalStateException("Helper not registered: " + helperClass.getSimpleName());
        }
        return (Helper) helper.get();
    }
}
