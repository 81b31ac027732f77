/*
 * Base class for fragments that keep their state in a SharedPreferences file named after the
 * concrete class's simple name. Once the view exists, it creates a StateManager and posts
 * restoreState, which passes the preferences to the readState hook. On view destruction it clears
 * that manager and, only if isStateSavingEnabled returns true, writes a marker flag plus whatever
 * writeState adds. On attach, a child of a BaseFragment parent that cannot restore its state wipes
 * its own file. Subclasses supply the layout and title ids and may override the state hooks.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import by.dalviria.shared.app.TutApplication;

/**
 * Base fragment that can keep its state in shared preferences
 */

public abstract class BaseFragment extends Fragment {

    /**
     * Keyed by getClass().getSimpleName(), so all instances of one subclass read and write the
     * same file.
     */
    private SharedPreferences prefs;
    private StateManager stateManager;
    private FragmentCallbacks callbacks;

    public BaseFragment() {
        // The preferences are opened here, at construction time, so TutApplication.getInstance()
        // must already return the running application when any fragment is created.
        prefs = TutApplication.getInstance().getSharedPreferences(getClass().getSimpleName(), Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If getParentFragment() returns a BaseFragment that cannot restore its own state, this
        // fragment discards what it stored earlier.
        if ((getParentFragment() instanceof BaseFragment) && !((BaseFragment) getParentFragment()).canRestoreState()) {
            // clear previously stored state
            clearPreferences();
        }
        // callbacks stays null when the host context does not implement FragmentCallbacks.
        if (context instanceof FragmentCallbacks) {
            callbacks = (FragmentCallbacks) context;
        }
    }

    public String getAppName() {
        return TutApplication.getInstance().getString(StringIds.app_name);
    }

    protected abstract int getLayoutId();

    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = createContentView(inflater, container);
        // The listener returns true for every event, so touches on this fragment's view are
        // consumed and do not reach views underneath it.
        content.setOnTouchListener((v, event) -> true);
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroyView() clears this manager, so it relies on it being set here first.
        stateManager = StateManager.create();
        new Handler().post(this::restoreState); // restore state after the pending work
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start of a fragment that implements LabelProvider reports its label to the
        // LabelTracker; HelperLocator throws IllegalStateException if no tracker is registered.
        if (this instanceof LabelProvider) {
            HelperLocator.getHelper(LabelTracker.class).track(((LabelProvider) this).getLabel());
        }
    }

    public void clearPreferences() {
        prefs.edit().clear().apply();
    }

    protected void restoreState() {
        readState(prefs);
    }

    protected final boolean canRestoreState() {
        // True when saving is off or when the file holds any entry. For example, saving on with an
        // empty file gives false, and child BaseFragments then clear their own files in onAttach.
        return !isStateSavingEnabled() || hasStoredState();
    }

    private boolean hasStoredState() {
        return !prefs.getAll().isEmpty();
    }

    private void saveState() {
        if (isStateSavingEnabled()) {
            SharedPreferences.Editor edit = prefs.edit();
            // The marker keeps the file non-empty even when writeState adds nothing, so
            // hasStoredState is true after any save.
            edit.putBoolean("stores state", true);
            writeState(edit);
            edit.apply();
        }
    }

    @Override
    public void onDestroyView() {
        stateManager.clear();
        saveState();
        super.onDestroyView();
    }

    public abstract int getTitleId();

    public boolean isHomeEnabled() {
        return false;
    }

    public int getDefaultTab() {
        return 0;
    }

    protected void writeState(SharedPreferences.Editor editor) { }

    protected void readState(SharedPreferences prefs) { }

    /**
     * Defaults to false, so a subclass must override this before saveState writes anything or
     * canRestoreState looks at stored data.
     */
    protected boolean isStateSavingEnabled() {
        return false;
    }

    public String getSubtitle() {
        return "";
    }
}
