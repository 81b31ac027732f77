/*
 * Provides the base activity that inflates a subclass layout, finds an optional toolbar and keeps
 * it in step with the fragment shown in one container. The toolbar is reconfigured on every
 * back-stack change and on every onResumeFragments, each time taking titles, logo and navigation
 * icon from the current BaseFragment. The layout, toolbar and container ids come from abstract
 * methods.
 */
package by.dalviria.shared.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import unnamed.ActivityClickListener;
import unnamed.AttrIds;
import unnamed.BaseFragment;
import unnamed.CustomToolbar;
import unnamed.NavigationHost;
import unnamed.StringIds;

public abstract class TutBaseFragmentActivity extends AppCompatActivity implements NavigationHost
{
    private final int layoutId;
    private final int screenComponentId;
    private CustomToolbar toolbar;
    private final NavigationHost navigationHost;

    public TutBaseFragmentActivity()
    {
        // These abstract methods run in the constructor, before subclass fields are initialized,
        // so subclasses must return values that do not depend on their own instance state.
        layoutId = getLayoutId();
        screenComponentId = getScreenComponentId();
        navigationHost = createNavigationHost();
    }

    @Override
    public void navigateBack()
    {
        BaseFragment fragment = getCurrentScreen();

        // Does nothing when the current screen has home enabled. Otherwise it tries up-navigation
        // and falls back to the system back action.
        if (!fragment.isHomeEnabled())
        {
            // onNavigateUp is only tried above API 16; when it returns false the code falls
            // through to onBackPressed.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
            {
                if (onNavigateUp())
                {
                    return;
                }
            }
            onBackPressed();
        }
    }

    private boolean hasToolbar()
    {
        return toolbar != null;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        // A toolbar id of zero or less leaves toolbar null, which turns off every toolbar update
        // below.
        if (getToolbarId() > 0)
        {
            toolbar = (CustomToolbar) findViewById(getToolbarId());
            setSupportActionBar(toolbar);
            // After every push or pop, the toolbar is redrawn for whichever fragment now sits in
            // the screen container.
            getSupportFragmentManager().addOnBackStackChangedListener(() ->
            {
                BaseFragment currentScreen = getCurrentScreen();
                if (currentScreen != null)
                {
                    configureToolbar(currentScreen);
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        if (hasToolbar())
        {
            // Toolbar menu clicks go through onMenuItemSelected with the options-panel feature, so
            // they reach onOptionsItemSelected the same way action-bar items do.
            toolbar.setOnMenuItemClickListener(menuItem -> onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem));
        }
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        if (menuItem.getItemId() == android.R.id.home)
        {
            // The home item triggers the back action, yet super still runs, and its return value
            // is what gets returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
    
    /**
     * Uses toolbar without a null check, so callers must make sure a toolbar was found. For
     * example, an empty or null screenName picks the large title style, while any text picks the
     * small one.
     */
    protected void setToolbarTitles(String appName, String screenName)
    {
        toolbar.setTitle(appName);
        toolbar.setSubtitle(screenName);
        TypedValue tv = new TypedValue();

        if (TextUtils.isEmpty(screenName))
        {
            getTheme().resolveAttribute(AttrIds.tutAbTitleLarge, tv, true);
        } else
        {
            getTheme().resolveAttribute(AttrIds.tutAbTitleSmall, tv, true);
        }
        TypedValue tvSubTitle = new TypedValue();
        getTheme().resolveAttribute(AttrIds.subtitleTextStyle, tvSubTitle, true);
        // With reference resolution on, tv.data holds the style resource that the attribute points
        // to.
        toolbar.setSubtitleTextAppearance(this, tvSubTitle.data);
        toolbar.setTitleTextAppearance(this, tv.data);
    }

    protected void applyScreen(BaseFragment fragment)
    {
        if (fragment != null)
        {
            setToolbarTitles(fragment.getAppName(), fragment.getSubtitle());

        }
    }

    protected void configureToolbar(final BaseFragment fragment)
    {
        toolbar.showHomeLayout();

        applyScreen(fragment);

        // For example, a default tab of 2 gives the back icon and back description, while 0 gives
        // the menu icon.
        boolean isTabActivity = fragment.getDefaultTab() > 0;
        int iconDescription;
        int iconAttr;
        TypedValue tv = new TypedValue();
        if (isTabActivity)
        {
            iconAttr = AttrIds.tutAbBackButton;
            iconDescription = StringIds.tut_ic_ab_back;
        } else
        {
            iconAttr = AttrIds.tutAbMenuButton;
            iconDescription = StringIds.tut_ic_ab_menu;
        }
        getTheme().resolveAttribute(iconAttr, tv, true);

        toolbar.setLogo(fragment.getTitleId());
        toolbar.setNavigationIcon(tv.resourceId);
        toolbar.setNavigationContentDescription(iconDescription);
        toolbar.setHomeOnClickListener(new ActivityClickListener(this, isTabActivity));
    }
    
    @Override
    protected void onResumeFragments()
    {
        // Fragments are resumed at this point, so the toolbar is brought up to date with whichever
        // screen is showing after a restart or resume.
        super.onResumeFragments();
        if (hasToolbar())
        {
            BaseFragment currentScreen = getCurrentScreen();
            if (currentScreen != null)
            {
                configureToolbar(currentScreen);
            }
        }
    }

    /**
     * The back icon of a tab screen goes back.
     */
    public void handlePrimaryAction()
    {
        navigateBack();
    }

    /**
     * The menu icon does nothing here; a subclass may open its menu.
     */
    public void handleSecondaryAction()
    {
    }

    public BaseFragment getCurrentScreen()
    {
        // Returns null when the container holds no fragment. Any fragment there that is not a
        // BaseFragment makes the cast throw.
        return (BaseFragment) getSupportFragmentManager().findFragmentById(screenComponentId);
    }
    
    protected abstract int getLayoutId();
    protected abstract int getToolbarId();
    protected abstract int getScreenComponentId();
    public abstract void onScreenUpdated();
    protected abstract NavigationHost createNavigationHost();
}
