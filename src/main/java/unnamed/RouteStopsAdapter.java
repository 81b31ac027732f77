/*
 * Lists a route's stops in the drawer, one row per stop, each with a favourite checkbox, a name
 * and an optional duration label. Rows before the selected index are greyed. Labels come from
 * GridCodec and are computed once, in the constructor, only when a stop is selected and
 * GridCodec.validate accepts it. Each row reads its label by its offset from the selected stop.
 * Tapping a row opens that stop's schedule through ScheduleClickListener.
 */
package unnamed;

import com.pellatec.R;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pellatec.Receiver.DateTimeManager;

import java.util.ArrayList;
import java.util.List;

public class RouteStopsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final Logger log = LoggerFactory.getLogger(RouteStopsAdapter.class);
    private Route route;
    /**
     * Index of the selected stop, or -1 for none.
     */
    private int selectedIndex;
    private String title;
    /**
     * Labels for the stops from selectedIndex to the end, or null when none were computed.
     */
    private List<Integer> stopLabels;
    private final Context context;

    @Override
    public Object getItem(int i) {
        return getStop(i);
    }

    public RouteStopsAdapter(Context context, Route route, int selectedStop, Integer stopOfDay, String title) {
        super();
        this.context = context;
        this.route = route;
        selectedIndex = selectedStop;
        this.title = title;

        if (stopOfDay == null)
            stopOfDay = DateTimeManager.getMinutesOfDay();
        // selectedStop must be below the stop count. When it is -1, the check stops before get(-1)
        // is reached.
        if (selectedStop > -1
                && GridCodec.validate(route, stopOfDay, DateTimeManager.getDayOfWeek(), route.getStops().get(selectedStop))) {
            int count = route.getStops().size();
            // With 10 stops and selectedStop 3, the list holds 7 values, for indices 3 to 9.
            stopLabels = new ArrayList<Integer>(count - selectedStop);
            for (int i = selectedStop; i < count; i++)
                stopLabels.add(GridCodec.valueAt(route, i));
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parentView) {
        // Only new rows are inflated and given fonts; recycled rows keep theirs.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.route_simple_stop_row, parentView, false);

            ViewUtils.applyRegularFont((TextView)convertView.findViewById(R.id.stopName));
            ViewUtils.applyRegularFont((TextView) convertView.findViewById(R.id.travelTime));
        }

        Stop rowItem = route.getStops().get(position);

        // set fav_stop status
        CheckBox fav = (CheckBox) convertView.findViewById(R.id.favorite_stop);
        // The listener is replaced on every bind because a recycled row still holds the previous
        // stop's listener; the state is set with none, so binding records nothing.
        fav.setOnCheckedChangeListener(null);
        fav.setChecked(FavoritesUtils.isFavoriteStop(context, rowItem.getId()));
        fav.setOnCheckedChangeListener(new StopFavoriteListener(context, rowItem.getId(), title));

        TextView txtStopName = (TextView) convertView.findViewById(R.id.stopName);
        txtStopName.setText(rowItem.getName());
        // With selectedIndex -1, no row is greyed.
        if (position < selectedIndex) {
            txtStopName.setTextColor(context.getResources().getColor(R.color.light_grey));
        } else {
            txtStopName.setTextColor(context.getResources().getColor(R.color.black));
        }
        TextView txtStopArrivalTime = (TextView) convertView.findViewById(R.id.travelTime);
        // Row 5 with selectedIndex 3 reads label 2. Rows before the selected stop or past the
        // label list get an empty time, so a recycled row shows no old value.
        if (stopLabels != null && position >= selectedIndex && stopLabels.size() > position - selectedIndex) {
            txtStopArrivalTime.setText(TimeFormatter.formatDuration(stopLabels.get(position - selectedIndex)));
        } else {
            txtStopArrivalTime.setText("");
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return route.getStops().size();
    }

    public Stop getStop(int position) {
        return route.getStops().get(position);
    }

    public long getItemId(int position) {
        // The stop's id serves as the row id.
        return route.getStops().get(position).getId().intValue();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the tapped stop's schedule directly, passing no view to onClick.
        new ScheduleClickListener(context, route, route.getStops().get(position)).onClick(null);
    }

}
