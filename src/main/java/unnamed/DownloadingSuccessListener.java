/*
 * Passes a downloaded city list, as a JSON array, to the city selection screen so that it can list
 * the cities.
 */
package unnamed;

import com.pellatec.activity.cityselection.CitySelection;

import org.json.JSONArray;

public class DownloadingSuccessListener implements ResponseListener<JSONArray> {
    final CitySelection selection;

    public DownloadingSuccessListener(CitySelection selection) {
        this.selection = selection;
    }

    @Override
    public void onResponse(JSONArray response) {
        CitySelection.showCities(selection, response);
    }
}
