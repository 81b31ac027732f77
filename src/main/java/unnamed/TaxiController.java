/*
 * Taxi panel whose list is rebuilt on every show from a string array looked up by name, "taxi_"
 * plus the current city's name. When no such array exists the list is empty and the empty view
 * shows. services keeps the split items in the same order as the displayed rows, so a tapped
 * position picks the service passed to caller as name and phone. hide only hides the panel.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pellatec.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The taxi mode: the current city's taxi services from the string array taxi_<city>, whose items
 * are "name|phone". A tap calls the service.
 */
public class TaxiController extends BaseRouteFragment {
    private final Activity activity;
    private final View panel;
    private final ListView list;
    private final BiCallback<String, String> caller;
    private final List<String[]> services = new ArrayList<String[]>();

    public TaxiController(Activity activity, Handler handler, View root, BiCallback<String, String> caller) {
        this.activity = activity;
        this.caller = caller;
        this.panel = root.findViewById(R.id.taxi_panel);
        this.list = (ListView) root.findViewById(R.id.taxi_list);
        list.setEmptyView(root.findViewById(R.id.taxi_empty));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String[] service = services.get(position);
                // Each item must split into at least two parts, name then phone.
                TaxiController.this.caller.accept(service[0], service[1]);
            }
        });
    }

    @Override
    public void show() {
        // Cleared first so that calling show again does not append the same services twice.
        services.clear();
        List<String> rows = new ArrayList<String>();
        // getIdentifier returns 0 when no array has that name. A current city must be set, since
        // its name is read here.
        int arrayId = activity.getResources().getIdentifier(
                "taxi_" + AppConstants.getCurrentCity().getName(), "array", activity.getPackageName());
        if (arrayId != 0) {
            for (String item : activity.getResources().getStringArray(arrayId)) {
                // split takes a regex, so the pipe is escaped: "name|phone" gives {"name",
                // "phone"}.
                String[] service = item.split("\\|");
                services.add(service);
                rows.add(service[0] + "\n" + service[1]);
            }
        }
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        panel.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        panel.setVisibility(View.GONE);
    }

    @Override
    public String getTitle() {
        return "Taxi";
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }
}
