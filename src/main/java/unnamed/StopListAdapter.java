/*
 * List adapter with one row per leg of a route option, reading legs straight from
 * option.getPoints() on every call. getView recycles rows and tells a ride from a walk by whether
 * routes holds the leg's route id. Stop names come from stops by id and show as blank when an id
 * is missing there. Each branch sets all six child views, so a recycled row never keeps text,
 * colour or icon from an earlier leg.
 */
package unnamed;

import com.pellatec.R;
import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellatec.bo.jsonmodel.CalculateRouteOptionBO;
import com.pellatec.bo.jsonmodel.CalculateRoutePointBO;

import java.util.List;

/**
 * The legs of one route option, one row each: a ride from its boarding to its alighting stop, or
 * a walk to a stop.
 */
public class StopListAdapter extends BaseAdapter {
    private Activity activity;
    private CalculateRouteOptionBO option;
    private SparseArray<Route> routes;
    private SparseArray<Stop> stops;

    public StopListAdapter(Activity activity, CalculateRouteOptionBO option, SparseArray<Route> routes, SparseArray<Stop> stops) {
        this.activity = activity;
        this.option = option;
        this.routes = routes;
        this.stops = stops;
    }

    @Override
    public int getCount() {
        // A null points list gives no rows, so getItem and getView are then never called for it.
        return option.getPoints() == null ? 0 : option.getPoints().size();
    }

    @Override
    public Object getItem(int position) {
        return option.getPoints().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated only when there is no row to reuse. With attachToRoot false, the list adds the
        // row itself while parent supplies its layout params.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.route_details_list_item, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
        TextView name = (TextView) convertView.findViewById(R.id.route_name);
        TextView fromText = (TextView) convertView.findViewById(R.id.direction1);
        TextView toText = (TextView) convertView.findViewById(R.id.direction2);
        TextView fromTime = (TextView) convertView.findViewById(R.id.route_departure_time);
        TextView toTime = (TextView) convertView.findViewById(R.id.future_time_minutes);

        CalculateRoutePointBO point = option.getPoints().get(position);
        List<Integer> ids = point.getStops();
        // Each leg must list at least one stop id: the boarding stop of a ride or the target of a
        // walk.
        Stop first = stops.get(ids.get(0));
        // A walk leg's route id is -1, which no route has.
        Route route = routes.get(point.getRouteIdAsInt());
        if (route != null) {
            // The alighting stop. For a one-stop ride it is the same stop as first.
            Stop last = stops.get(ids.get(ids.size() - 1));
            icon.setBackgroundResource(ViewHelper.borderResource(route.getSortIndex()));
            name.setTextColor(activity.getResources().getColor(ViewHelper.colorResource(route.getSortIndex())));
            name.setText(route.getName());
            fromText.setText(first != null ? first.getName() : "");
            toText.setText(last != null ? last.getName() : "");
            fromTime.setText(point.getStopFromReachedAtTime() != null ? TimeFormatter.formatClock(point.getStopFromReachedAtTime()) : "");
            toTime.setText(point.getStopToReachedAtTime() != null ? TimeFormatter.formatClock(point.getStopToReachedAtTime()) : "");
        } else {
            // To the walk's only stop, in timeToLength minutes (-1 when unknown).
            icon.setBackgroundResource(0);
            name.setTextColor(activity.getResources().getColor(R.color.dark_gray));
            name.setText(R.string.walk);
            fromText.setText(first != null ? first.getName() : "");
            toText.setText("");
            Integer minutes = point.getTimeToLength();
            // Example: 7 gives "7 " followed by the short minute unit, while null or -1 leaves the
            // field empty.
            fromTime.setText(minutes != null && minutes >= 0 ? minutes + " " + activity.getString(R.string.minute_short) : "");
            toTime.setText("");
        }
        return convertView;
    }
}
