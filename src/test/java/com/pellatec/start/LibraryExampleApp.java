/*
 * The example's application. installModule registers a LabelTracker that prints each label it
 * receives, initialize does nothing, and the flags report a debug build without multidex.
 */
package com.pellatec.start;

import by.dalviria.shared.app.TutApplication;
import unnamed.LabelTracker;
import unnamed.ServiceRegistry;

/** The example program's application: the shared library finds its helpers through it. */
public class LibraryExampleApp extends TutApplication {

    @Override
    public void installModule(ServiceRegistry module) {
        // The tracker is a lambda that prints each label after "Screen shown: ".
        module.register(LabelTracker.class, label -> System.out.println("Screen shown: " + label));
    }

    @Override
    public void initialize() {
    }

    @Override
    public boolean isDebugBuild() {
        return true;
    }

    @Override
    public boolean isMultiDexEnabled() {
        return false;
    }
}
