/*
 * Adds analytics on top of exclusive group expansion in the settings list. The base class first
 * collapses the previously open group, and then expanding the transport types group logs a
 * transport edit event.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.pellatec.activity.settings.SettingsFragment;
import com.pellatec.context.AvenueApplication;

public class TransportGroupExpandListener extends ExclusiveGroupExpandListener {
    final SettingsFragment fragment;

    public TransportGroupExpandListener(SettingsFragment fragment, ExpandableListView listView) {
        super(listView);
        this.fragment = fragment;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // super runs first, so the collapse happens for every group, including groups that log no
        // event.
        super.onGroupExpand(groupPosition);
        if (SettingsFragment.getAdapter(this.fragment).getGroupType(groupPosition) == GroupType.TRANSPORT_TYPES.getValue()) {
            ((AvenueApplication) this.fragment.getActivity().getApplicationContext()).trackEvent("settingsFragment", new EventBuilder().setCategory("transport").setAction("edit").build());
        }
    }
}
