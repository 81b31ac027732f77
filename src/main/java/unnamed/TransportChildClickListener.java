package unnamed;

import com.pellatec.R;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pellatec.Receiver.DateTimeManager;
import com.pellatec.activity.settings.SettingsFragment;
import com.pellatec.context.AvenueApplication;

/**
 * Toggles a transport type when a row in the transport-types group is tapped, refusing to disable
 * the last enabled type.
 */
public class TransportChildClickListener implements ExpandableListView.OnChildClickListener {
    final SettingsFragment fragment;

    public TransportChildClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i2, long l) {
        if (SettingsFragment.getAdapter(this.fragment).getGroupType(i) == GroupType.TRANSPORT_TYPES.getValue()) {
            // Skips toggling when the list is missing or the tapped index is past its end; the row
            // is still redrawn below.
            if (!(SettingsFragment.getAdapter(this.fragment).getTransportTypes() == null || SettingsFragment.getAdapter(this.fragment).getTransportTypes().size() <= i2)) {
                int filterMask = 0;
                for (TransportType type : SettingsFragment.getAdapter(this.fragment).getTransportTypes()) {
                    // filterMask collects the bits of every listed type that is currently set in
                    // the global mask.
                    filterMask |= type.getId().intValue() & DateTimeManager.getMask().intValue();
                }
                // Example: with filterMask 4 and a tapped type mask of 4, XOR gives 0 and the
                // toggle is refused; with filterMask 6 it gives 2 and proceeds.
                TransportType choice = (TransportType) SettingsFragment.getAdapter(this.fragment).getTransportTypes().get(i2);
                // Refuse to switch off the only remaining enabled transport type
                if ((filterMask ^ choice.getId().intValue()) == 0) {
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.prohibit_last_category), Toast.LENGTH_SHORT).show();
                } else {
                    DateTimeManager.toggleMask(choice.getId());
                    ((AvenueApplication) this.fragment.getActivity().getApplicationContext()).trackEvent("settingsFragment", new EventBuilder().setCategory("transport").setAction((((TransportType) SettingsFragment.getAdapter(this.fragment).getTransportTypes().get(i2)).getId().intValue() & DateTimeManager.getMask().intValue()) == 0 ? "off" : "on").setLabel(choice.getNameOrTranslit(false)).build());
                }
            }
            // Redraws the tapped row from the current adapter state so it reflects the mask.
            SettingsFragment.getAdapter(this.fragment).getChildView(i, i2, false, view, SettingsFragment.getGroupList(this.fragment));
            // Returning false leaves the click unconsumed.
            return false;
        }
        return false;
    }
}
