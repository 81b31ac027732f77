/*
 * Collapses the previously expanded group of an expandable list whenever a different group
 * expands, so expanding groups one after another leaves only the newest one open.
 */
package unnamed;

import android.widget.ExpandableListView;

public class ExclusiveGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    private ExpandableListView listView;
    private int expandedGroup;

    public ExclusiveGroupExpandListener(ExpandableListView listView) {
        // -1 means no group has been expanded yet, so the first expansion collapses nothing.
        this.expandedGroup = -1;
        this.listView = listView;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (!(this.expandedGroup == -1 || groupPosition == this.expandedGroup)) {
            this.listView.collapseGroup(this.expandedGroup);
        }
        this.expandedGroup = groupPosition;
    }
}
