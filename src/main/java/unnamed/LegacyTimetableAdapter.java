/*
 * List adapter that shows one row per departure time at a stop. The constructor records the
 * current minute of the day and three colors, then indexes the stop's child routes by id. getView
 * looks up each time's route in that map, fills in the route name, the icon and the two-part
 * direction name, and colors the row by whether the departure is past or upcoming. The recorded
 * minute is never refreshed, so every row is judged against the time the adapter was built.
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

public class LegacyTimetableAdapter extends BaseAdapter {
    private final static Logger logger = LoggerFactory.getLogger(LegacyTimetableAdapter.class);

    private final Context context;
    private List<TimeVO> times;

    /**
     * Minute of the day taken at construction; getView subtracts it from each departure time.
     */
    private Integer currentTime;

    private int primaryColor;
    private int secondaryColor;
    private int pastColor;

    private Map<Integer, Route> routesById;

    /**
     * The stop's children are indexed once here, so routes added to the stop later are not found.
     */
    public LegacyTimetableAdapter(Context context, List<TimeVO> times, Stop stop) {
        this.context = context;
        this.times = times;

        this.currentTime = DateTimeManager.getMinutesOfDay();

        primaryColor = context.getResources().getColor(R.color.dark_gray);
        secondaryColor = context.getResources().getColor(R.color.dark_gray_bright);
        pastColor = context.getResources().getColor(R.color.gray);
        indexRoutes(stop);
    }

    @Override
    public int getCount() {
        // Returns the list size directly, so an empty list shows no rows at all.
        return times.size();
    }

    @Override
    public Object getItem(int position) {
        return getTimeAt(position);
    }

    public TimeVO getTimeAt(int position) {
        return times.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fonts are applied only when a row is inflated. Recycled views keep them; a recycled
        // placeholder has no row views and is inflated again.
        if (convertView == null || convertView.findViewById(R.id.icon) == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.route_details_list_item, parent, false);

            ViewUtils.applyRegularFont((TextView) convertView.findViewById(R.id.route_name));
            ViewUtils.applyRegularFont(convertView.findViewById(R.id.route_departure_time));
            ViewUtils.applyRegularFont(convertView.findViewById(R.id.future_time_minutes));

            ViewUtils.applyRegularFont(convertView.findViewById(R.id.direction1));
            ViewUtils.applyRegularFont(convertView.findViewById(R.id.direction2));
        }

        TimeVO time = times.get(position);

        // A time whose route id is not among the stop's children renders as a new blank View.
        Route route = routesById.get(time.getRouteId());
        if (route == null) {
            return new View(context);
        }

        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
        // Both the icon border and the name color derive from the route's sort index, which Route
        // also returns as its transport type.
        icon.setBackgroundResource(ViewHelper.borderResource(route.getSortIndex()));

        TextView routeName = (TextView) convertView.findViewById(R.id.route_name);
        routeName.setTextColor(context.getResources().getColor(ViewHelper.colorResource(route.getSortIndex())));
        routeName.setText(route.getName());

        String directionName = route.getLocalizedName();
        // Only indexes 0 and 1 of the result are read, so splitRange must return at least two
        // parts.
        String[] directionParts = TimeFormatter.splitRange(directionName);

        TextView directionNamePart1View = (TextView) convertView.findViewById(R.id.direction1);
        TextView directionNamePart2View = (TextView) convertView.findViewById(R.id.direction2);

        directionNamePart1View.setText(directionParts[0]);
        directionNamePart2View.setText(directionParts[1]);

        TextView textView = (TextView) convertView.findViewById(R.id.route_departure_time);

        textView.setText(TimeFormatter.formatClock(time.getTime()));

        // Both values are minutes of the day, e.g. a departure at 615 with the current time 600
        // gives 15.
        int difference = time.getTime() - currentTime;

        TextView minutesView = (TextView) convertView.findViewById(R.id.future_time_minutes);

        // Zero shows the now label; 1 to 59 shows the count with its plural word, e.g. 15 followed
        // by the plural form for 15; 60 or more, or a past time, hides the label.
        if (difference == 0) {
            minutesView.setText(R.string.now);
            minutesView.setVisibility(View.VISIBLE);
        } else if (difference > 0 && difference < 60) {
            minutesView.setText(String.valueOf(difference) + " " +
                    TimeFormatter.pluralForm(context, difference));
            minutesView.setVisibility(View.VISIBLE);
        } else {
            minutesView.setVisibility(View.GONE);
        }

        // A departure this minute or later gets the normal colors, while a past one greys all
        // three texts.
        if (difference >= 0) {
            directionNamePart1View.setTextColor(primaryColor);
            directionNamePart2View.setTextColor(secondaryColor);
            textView.setTextColor(secondaryColor);
        } else {
            directionNamePart1View.setTextColor(pastColor);
            directionNamePart2View.setTextColor(pastColor);
            textView.setTextColor(pastColor);

        }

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
