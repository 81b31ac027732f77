/*
 * Assigns transition names pairwise, so view i in each view list gets name i from its matching
 * name list, for i below count.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

import java.util.ArrayList;

/**
 * Applies the given transition names to two lists of views.
 */
class TransitionRunnable implements Runnable {
	final SharedElementHelper owner;
	
	final int count;
	final ArrayList firstViews;
	final ArrayList firstNames;
	final ArrayList secondViews;
	final ArrayList secondNames;
	
	TransitionRunnable(SharedElementHelper owner,
			int count, ArrayList firstViews, ArrayList firstNames, ArrayList secondViews, ArrayList secondNames) {
		this.owner = owner;
		this.count = count;
		this.firstViews = firstViews;
		this.firstNames = firstNames;
		this.secondViews = secondViews;
		this.secondNames = secondNames;
	}
	
	@Override
	public void run() {
		// Each of the four lists must hold at least count elements, with Views in the view lists
		// and Strings in the name lists, or get or the casts throw.
		for (int i = 0; i < count; i++) {
			ViewCompat.setTransitionName((View)firstViews.get(i), (String)firstNames.get(i));
			ViewCompat.setTransitionName((View)secondViews.get(i), (String)secondNames.get(i));
		}
	}
}
