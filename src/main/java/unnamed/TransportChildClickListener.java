/*
 * Toggles transport-type filters when a child row of the transport types group in the settings
 * list is clicked. It builds a mask of the enabled types from the adapter's type list and the
 * global DateTimeManager mask. Clearing the last enabled type is refused with a toast. Otherwise
 * it toggles the chosen type's bit and logs an on or off event. The clicked row is redrawn
 * afterwards.
 */
package unnamed;

import com.pellatec.R;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pellatec.Receiver.DateTimeManager;
import com.pellatec.activity.settings.SettingsFragment;
import com.pellatec.context.AvenueApplication;

public class TransportChildClickListener implements ExpandableListView.OnChildClickListener {
    final SettingsFragment fragment;

    public TransportChildClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        if (SettingsFragment.getAdapter(this.fragment).getGroupType(groupPosition) == GroupType.TRANSPORT_TYPES.getValue()) {
            // A null type list, or a position at or past its end, skips the toggle, but the row is
            // still redrawn.
            if (!(SettingsFragment.getAdapter(this.fragment).getTransportTypes() == null || SettingsFragment.getAdapter(this.fragment).getTransportTypes().size() <= childPosition)) {
                int filterMask = 0;
                for (TransportType type : SettingsFragment.getAdapter(this.fragment).getTransportTypes()) {
                    // Each id is ANDed with the global mask, so only enabled ids remain. For
                    // example, ids 1, 2 and 4 with mask 5 give 1 | 0 | 4 = 5.
                    filterMask |= type.getId().intValue() & DateTimeManager.getMask().intValue();
                }
                // Worked check for the test below: with filterMask 4 and chosen id 4, 4 ^ 4 is 0
                // and the toast is shown. With chosen id 1, the result is 5 and the toggle goes
                // ahead.
                TransportType choice = SettingsFragment.getAdapter(this.fragment).getTransportTypes().get(childPosition);
                // Refuse to switch off the only remaining enabled transport type
                if ((filterMask ^ choice.getId().intValue()) == 0) {
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.prohibit_last_category), Toast.LENGTH_SHORT).show();
                } else {
                    // The event action is computed after toggleMask, so it reports the new state:
                    // on when the type's bit is now set.
                    DateTimeManager.toggleMask(choice.getId());
                    ((AvenueApplication) this.fragment.getActivity().getApplicationContext()).trackEvent("settingsFragment", new EventBuilder().setCategory("transport").setAction((SettingsFragment.getAdapter(this.fragment).getTransportTypes().get(childPosition).getId().intValue() & DateTimeManager.getMask().intValue()) == 0 ? "off" : "on").setLabel(choice.getNameOrTranslit(false)).build());
                }
            }
            // getChildView gets the clicked view as its convertView so the row reflects the
            // current mask. Its return value is ignored.
            SettingsFragment.getAdapter(this.fragment).getChildView(groupPosition, childPosition, false, view, SettingsFragment.getGroupList(this.fragment));
            // The click is never reported as handled: both paths return false.
            return false;
        }
        return false;
    }
}
