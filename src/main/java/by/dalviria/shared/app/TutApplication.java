/*
 * Provides the application-wide base that creates a service registry at construction, sets up the
 * process-wide instance and a main-thread handler in onCreate, and then hands the registry to the
 * subclass's installModule. Subclasses supply setup, debug flags and the multidex choice through
 * abstract methods. The components map, keyed by Class, lets code fetch helpers by type through
 * findComponent.
 */
package by.dalviria.shared.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import unnamed.Maybe;
import unnamed.ServiceRegistry;
import unnamed.ServiceRegistryImpl;
import android.support.multidex.MultiDex;

public abstract class TutApplication extends Application
{
    /**
     * Assigned in onCreate only after initialize() returns, so getInstance() does not yet return
     * this object while initialize() runs.
     */
    private static TutApplication instance;

    /**
     * Lookups use the exact Class key, so a value stored under a subclass or interface key is not
     * found through a different key.
     */
    private Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();
    /**
     * Created in onCreate, so postToMainThread needs onCreate to have run first.
     */
    private Handler handler;
    private ServiceRegistry module;  

    public TutApplication()
    {
        this.module = new ServiceRegistryImpl(this);                                           
    }

    /**
     * Accessor for the component map of the given application.
     */
    public static Map<Class<?>, Object> getComponents(TutApplication application)
    {
        return application.components;
    }

    public static TutApplication getInstance()
    {
        return instance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        initialize();
        instance = this;
        handler = new Handler();

        // Runs last, so installModule can rely on the instance and the handler already being set.
        installModule(module);    
    }

    @Override
    public void attachBaseContext(Context base)
    {
        // MultiDex.install runs after the base context is attached, because it works through that
        // context.
        super.attachBaseContext(base);
        if (shouldInstallMultiDex())
        {
            MultiDex.install(this);
        }
    }
    
    protected boolean shouldInstallMultiDex()
    {
        // Both conditions must hold, so a build whose subclass returns false from
        // isMultiDexEnabled never installs multidex.
        return android.os.Build.VERSION.SDK_INT >= 14 
                && isMultiDexEnabled();
    }

    @SuppressWarnings("unchecked")
    public <HelperType> Maybe<HelperType> findComponent(Class<HelperType> clazz)
    {
        // components.get returns null when nothing is stored under that class key.
        Maybe<Object> what = Maybe.ofNullable(components.get(clazz));
        if (what.isPresent())
        {
            // The cast is unchecked because generics are erased, so a wrongly typed value only
            // fails where the caller uses it.
            return Maybe.of((HelperType) what.get());
        }
        else
        {
            return Maybe.empty();
        }
    }

    public void postToMainThread(Runnable runnable)
    {
        handler.post(runnable);
    }

    public abstract void installModule(ServiceRegistry module);
    public abstract void initialize();
    public abstract boolean isDebugBuild();

    // Strict debug rethrows reported errors instead of logging them
    public boolean isStrictDebug()
    {
        return false;
    }
    public abstract boolean isMultiDexEnabled();
}
