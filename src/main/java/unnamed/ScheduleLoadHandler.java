/*
 * Processes schedule load results for the settings fragment. Message 1 refreshes the groups and
 * re-selects the stored city. Message 2 logs the failure and shows a download error. In every
 * case, including unknown codes, the progress indicator is hidden at the end.
 */
package unnamed;

import com.pellatec.R;
import android.os.Handler;
import android.os.Message;

import com.pellatec.activity.settings.SettingsFragment;
import com.pellatec.context.AvenueApplication;

public class ScheduleLoadHandler extends Handler {
    final SettingsFragment fragment;

    public ScheduleLoadHandler(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A fragment that is not added may have no activity. In that case only the progress is
        // hidden, and the steps that call getActivity are skipped.
        if (!this.fragment.isAdded()) {
            SettingsFragment.hideProgress(this.fragment);
            return;
        }
        // Codes other than 1 and 2 match no case and fall through to hiding the progress.
        switch (msg.what) {
            case 1:
                SettingsFragment.getLogger(this.fragment).debug("Schedule was loaded sucessfully");
                SettingsFragment.refreshGroups(this.fragment);
                CityConfig city = CityConfigurationDao.getSelectedCity(this.fragment.getActivity());
                // Without a selected city, selectCity is not called and message 4 is not sent.
                if (city != null) {
                    ((AvenueApplication) this.fragment.getActivity().getApplicationContext()).selectCity(city.getName());
                    // Message 4 goes to the fragment's separate callback handler, not back to this
                    // handler.
                    SettingsFragment.getCallback(this.fragment).sendEmptyMessage(4);
                }
                break;
            case 2:
                SettingsFragment.getLogger(this.fragment).debug("Error during schedule`s update");
                SettingsFragment.showError(this.fragment, R.string.download_schedule_error);
                break;
        }
        SettingsFragment.hideProgress(this.fragment);
    }
}
