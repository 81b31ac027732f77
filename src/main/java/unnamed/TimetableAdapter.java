/*
 * Adapter for a stop's departure list that also shows loading, network-error and empty states.
 * setLoadState selects which of those applies, and setTimes swaps the list and redraws. getView
 * checks the load state first and builds departure rows only in LOADED with a non-empty list,
 * looking up each row's route in a map of the stop's children built once in the constructor.
 * getCount reports one row for a null or empty list so that the state layout has a slot.
 */
package unnamed;

import com.pellatec.R;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellatec.Receiver.DateTimeManager;
import com.pellatec.bo.jsonmodel.TimeVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimetableAdapter extends BaseAdapter {
    private final static Logger logger = LoggerFactory.getLogger(TimetableAdapter.class);

    private final Context context;
    private List<TimeVO> times;

    private Integer currentTime;

    private int primaryColor;
    private int secondaryColor;
    private int pastColor;

    private LayoutInflater inflater;

    /**
     * Starts as LOADING, so the loading layout shows until setLoadState changes it. setLoadState
     * does not redraw, so the change appears at the next redraw, such as the one setTimes
     * triggers.
     */
    private LoadState loadState = LoadState.LOADING;

    private Map<Integer, Route> routesById;

    public TimetableAdapter(Context context, List<TimeVO> times, Stop stop) {
        this.context = context;
        this.times = times;

        this.currentTime = DateTimeManager.getMinutesOfDay();

        primaryColor = context.getResources().getColor(R.color.dark_gray);
        secondaryColor = context.getResources().getColor(R.color.dark_gray_bright);
        pastColor = context.getResources().getColor(R.color.gray);

        // One inflater serves both the rows and the state layouts.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        indexRoutes(stop);
    }

    @Override
    public int getCount() {
        // A null or empty list still reports one row, which getView fills with a state layout.
        return (times == null || times.size() == 0) ? 1 : times.size();
    }

    @Override
    public Object getItem(int position) {
        return getTimeAt(position);
    }

    public TimeVO getTimeAt(int position) {
        // Valid only when times holds the position; for the single placeholder row of an empty or
        // null list it throws.
        return times.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setTimes(List<TimeVO> times) {
        this.times = times;

        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is an empty list, 1 a departure row and 2 a null list, matching getItemViewType.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (times == null) {
            return 2;
        }
        return times.size() == 0 ? 0 : 1;
    }

    public void setLoadState(LoadState loadState) {
        this.loadState = loadState;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // State layouts are inflated fresh on every call and ignore convertView.
        if (loadState == LoadState.NETWORK_ERROR) {
            return inflater.inflate(R.layout.network_error, parent, false);
        }
        if (loadState == LoadState.LOADING) {
            return inflater.inflate(R.layout.loading, parent, false);
        }
        // Past this check, times is non-empty.
        if (loadState == LoadState.LOADED && (times == null || times.size() == 0)) {
            return inflater.inflate(R.layout.empty_timetables, parent, false);
        }

        TimeVO time = times.get(position);
        Route route = routesById.get(time.getRouteId());
        if (route == null) {
            return new View(context);
        }

        // A recycled view without an icon, such as a state layout or a blank placeholder, is
        // dropped so that a full row is inflated.
        if (convertView != null) {
            ImageView icon = convertView.findViewById(R.id.icon);
            if (icon == null) {
                convertView = null;
            }
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.route_details_list_item, parent, false);

            ViewUtils.applyRegularFont((TextView) convertView.findViewById(R.id.route_name));
            TextView route_departure_time = (TextView) convertView.findViewById(R.id.route_departure_time);
            // The departure time color is set only at inflation; getView never changes it per row.
            route_departure_time.setTextColor(context.getResources().getColor(R.color.blue));
            ViewUtils.applyRegularFont(route_departure_time);
            ViewUtils.applyRegularFont(convertView.findViewById(R.id.future_time_minutes));
            ViewUtils.applyRegularFont(convertView.findViewById(R.id.direction1));
            ViewUtils.applyRegularFont(convertView.findViewById(R.id.direction2));
        }

        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
        icon.setBackgroundResource(ViewHelper.borderResource(route.getSortIndex()));

        TextView routeName = (TextView) convertView.findViewById(R.id.route_name);
        routeName.setTextColor(context.getResources().getColor(ViewHelper.colorResource(route.getSortIndex())));
        routeName.setText(route.getName());

        String directionName = route.getLocalizedName();
        String[] directionParts = TimeFormatter.splitRange(directionName);

        TextView directionNamePart1View = (TextView) convertView.findViewById(R.id.direction1);
        TextView directionNamePart2View = (TextView) convertView.findViewById(R.id.direction2);

        directionNamePart1View.setText(directionParts[0]);
        directionNamePart2View.setText(directionParts[1]);

        TextView textView = (TextView) convertView.findViewById(R.id.route_departure_time);
        TextView minutesView = (TextView) convertView.findViewById(R.id.future_time_minutes);

        // A negative time shows no minutes label and no clock text.
        if (time.getTime() > -1) {
            // Values of 1440 or more are wrapped back by one day's minutes, e.g. 1505 becomes 65
            // and shows as that clock time; a wrapped value of 0, from 0 or 1440, shows the now
            // label instead.
            Integer journeyEndTime = time.getTime() >= (24 * 60) ? time.getTime() - (24 * 60) : time.getTime();

            if (journeyEndTime == 0) {
                textView.setText(R.string.now);
                minutesView.setVisibility(View.GONE);
            } else {
                textView.setText(TimeFormatter.formatClock(journeyEndTime));
                minutesView.setVisibility(View.VISIBLE);
            }
        } else {
            textView.setText("");
            minutesView.setVisibility(View.GONE);
        }

        // The direction texts always get the normal colors, with no check of the current time.
        directionNamePart1View.setTextColor(primaryColor);
        directionNamePart2View.setTextColor(secondaryColor);

        return convertView;
    }

    /**
     * If two children share an id, the later one replaces the earlier one in the map.
     */
    private void indexRoutes(Stop stop) {
        routesById = new HashMap<>();

        for (int i = 0; i < stop.getChildren().size(); ++i) {
            routesById.put(stop.getChildren().get(i).getId(), stop.getChildren().get(i));
        }
    }
}
