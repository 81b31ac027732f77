/*
 * Runs a task once through the view tree observer's pre-draw hook; the static add is the only way
 * to create one.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs a task once, just before the view's next draw.
 */
class PreDrawRunner implements ViewTreeObserver.OnPreDrawListener {
    private final View view;
    private final Runnable task;

    private PreDrawRunner(View view, Runnable task) {
        this.view = view;
        this.task = task;
    }

    static void add(View view, Runnable task) {
        view.getViewTreeObserver().addOnPreDrawListener(new PreDrawRunner(view, task));
    }

    @Override
    public boolean onPreDraw() {
        // Removing the listener before running the task keeps it to one run; returning true lets
        // the draw go ahead.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        task.run();
        return true;
    }
}
