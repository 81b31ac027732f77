/*
 * Reacts to any failed city list download by showing the download error dialog on the city
 * selection screen; the error's details are not used.
 */
package unnamed;

import com.pellatec.R;
import com.pellatec.activity.cityselection.CitySelection;

public class DownloadingErrorListener implements ErrorListener {
    final CitySelection selection;

    public DownloadingErrorListener(CitySelection selection) {
        this.selection = selection;
    }

    @Override
    public void onError(RequestError error) {
        CitySelection.showErrorDialog(selection, R.string.message_download_city_err);
    }
}
