package unnamed;

import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewGroupCompat;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Transition operations on Object-typed transitions, plus shared helpers that move transition
 * names and collect views.
 */
public abstract class SharedElementHelper {
    public abstract Object cloneTransition(Object transition);

    public abstract boolean isSupported(Object transition);

    public abstract void swapTargets(Object transition, ArrayList<View> copyAdds,
            ArrayList<View> oldViews);

    public abstract void excludeTarget(Object transition, View target);

    public abstract Object combineTransitions(Object enterTransition, Object enterViewTransition,
            Object overallTransition);

    public abstract Object wrapTransition(Object transition);

    public abstract void addTargets(Object transition, View view, ArrayList<View> tempHiddenViews);

    public abstract void replaceTargets(Object transition, ArrayList<View> oldTargets,
            ArrayList<View> newTargets);

    public abstract Object mergeTransitions(Object enterTransitions, Object overallTransitions,
            Object exitTransition);

    public abstract void beginDelayedTransition(ViewGroup root, Object sharedElementTransition);

    public abstract void excludeTargets(Object transition, View transitionTarget, ArrayList<View> views);

    public abstract void setEpicenter(Object inTransition, Rect epicenter);

    /**
     * Fills bounds in screen coordinates. A view at (10,20) sized 100×50 gives (10,20,110,70).
     */
    protected void setRectToViewBounds(View view, Rect bounds) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        bounds.set(location[0], location[1],
                location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    public abstract void configureTransitions(Object fragmentTransition,
            Object enterTransition, ArrayList<View> nonExistentView,
            Object sharedElementTransition, ArrayList<View> sharedElements,
            Object exitTransition, ArrayList<View> overlappingSharedElements);

    public abstract void addTarget(Object transition, View target);

    public abstract void setEpicenter(Object transition, View epicenter);

    public abstract void setTargets(Object transition, ArrayList<View> views);

    /**
     * Gets the transition names of the sourceSharedElements and clears them on the views.
     */
    ArrayList<String> captureTransitionNames(ArrayList<View> sourceSharedElements) {
        // Each name is read before it is cleared. Entry i matches view i, and null names are kept
        // as null entries.
        ArrayList<String> names = new ArrayList<String>();
        int count = sourceSharedElements.size();
        for (int i = 0; i < count; i++) {
            View view = sourceSharedElements.get(i);
            names.add(ViewCompat.getTransitionName(view));
            ViewCompat.setTransitionName(view, null);
        }
        return names;
    }

    /**
     * Moves the transition names of the views in sharedElementsOut onto the views in
     * sharedElementsIn whose names they map to, then hands both name lists to a pre-draw callback.
     */
    void startSharedElementTransition(
            View sceneRoot, ArrayList<View> sharedElementsOut, ArrayList<View> sharedElementsIn,
            ArrayList<String> inNames,
            Map<String, String> mapping) {
        // The count comes from sharedElementsIn, so sharedElementsOut must hold at least that many
        // views. outNames stays index-aligned with sharedElementsOut, nulls included.
        int sharedElementCount = sharedElementsIn.size();
        ArrayList<String> outNames = new ArrayList<String>();
        for (int i = 0; i < sharedElementCount; i++) {
            View sourceView = sharedElementsOut.get(i);
            String name = ViewCompat.getTransitionName(sourceView);
            outNames.add(name);
            // The name moves from the sharedElementsOut view to the first sharedElementsIn view whose
            // recorded name equals mapping.get(name). Recorded names are used because the views' own
            // names may already be cleared. mapping must contain every non-null name.
            if (name != null) {
                ViewCompat.setTransitionName(sourceView, null);
                String mappedName = mapping.get(name);
                for (int j = 0; j < sharedElementCount; j++) {
                    if (mappedName.equals(inNames.get(j))) {
                        View targetView = sharedElementsIn.get(j);
                        ViewCompat.setTransitionName(targetView, name);
                        break;
                    }
                }
            }
        }

        // The remaining work runs just before sceneRoot's next draw.
        PreDrawRunner.add(sceneRoot, new TransitionRunnable(this, sharedElementCount, sharedElementsIn, inNames, sharedElementsOut, outNames));
    }

    /**
     * Finds all views that can be seen by the user and adds them to
     * sourceViews, including only leaf views and transition groups.
     */
    void addVisibleViews(ArrayList<View> sourceViews, View view) {
        // Subtrees that are not visible are skipped whole. A transition group is added as one view
        // without visiting its children.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                if (ViewGroupCompat.isTransitionGroup(viewGroup)) {
                    sourceViews.add(viewGroup);
                } else {
                    int count = viewGroup.getChildCount();
                    for (int i = 0; i < count; i++) {
                        addVisibleViews(sourceViews, viewGroup.getChildAt(i));
                    }
                }
            } else {
                sourceViews.add(view);
            }
        }
    }

    /**
     * Finds all views with transition names, whether the view is a leaf or ViewGroup
     * and places them in namedViews.
     * @param view The top-most ViewGroup to inspect
     */
    void putNamedViews(Map<String, View> namedViews, View view) {
        // Subtrees that are not visible are skipped. A later view with the same name overwrites an
        // earlier one.
        if (view.getVisibility() == View.VISIBLE) {
            String name = ViewCompat.getTransitionName(view);
            if (name != null) {
                namedViews.put(name, view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int count = viewGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    putNamedViews(namedViews, viewGroup.getChildAt(i));
                }
            }
        }
    }

    /**
     * Deferred until just before sceneRoot's next draw.
     */
    void scheduleSharedElementRestore(View sceneRoot, ArrayList<View> sharedElements, Map<String, String> mapping) {
        PreDrawRunner.add(sceneRoot, new SharedElementRestorer(this, sharedElements, mapping));
    }

    /**
     * Deferred until just before sceneRoot's next draw.
     */
    void scheduleTransitionNameRestore(ViewGroup sceneRoot, ArrayList<View> sharedElements, Map<String, String> mapping) {
        PreDrawRunner.add(sceneRoot, new TransitionNameRestorer(this, sharedElements, mapping));
    }

    /**
     * null counts as empty.
     */
    protected static boolean isEmpty(List transitions) {
        return transitions == null || transitions.isEmpty();
    }

    /**
     * Adds view and all of its descendants to viewsToWalk, unless view was
     * already in the list.
     */
    protected static void addTransitionTargets(List<View> viewsToWalk, View view) {
        // Duplicates are checked only against the first count entries, which were present before
        // the call. The walk is breadth-first, so [A] plus B with children C and D gives
        // [A,B,C,D].
        final int count = viewsToWalk.size();
        if (containsView(viewsToWalk, view, count)) {
            return; // Don't add it again.
        }
        viewsToWalk.add(view); // Start with the root view.
        // The size is re-read each pass because the list grows while it is walked.
        for (int i = count; i < viewsToWalk.size(); i++) {
            View viewInProcess = viewsToWalk.get(i);
            if (viewInProcess instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) viewInProcess;
                int childCount = viewGroup.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    View child = viewGroup.getChildAt(j);
                    if (!containsView(viewsToWalk, child, count)) {
                        viewsToWalk.add(child);
                    }
                }
            }
        }
    }

    private static boolean containsView(List<View> viewsToWalk, View view, final int count) {
        for (int i = 0; i < count; i++) {
            if (viewsToWalk.get(i) == view) {
                return true;
            }
        }
        return false;
    }

    /**
     * Find the Map key matching value in {@code map}.
     */
    static String findKey(Map<String, String> map, String value) {
        // Returns the first matching entry in iteration order, or null. value must be non-null.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }

        return null;
    }

}
