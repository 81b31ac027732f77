/*
 * Drives an expandable list of search results. Each group cursor row holds a name in column 0, a
 * kind in column 1 (0 for stops, otherwise routes) and icon bit flags in column 3. Expanding a
 * group runs a repository query keyed by that name. Each child row shows either a stop with a
 * summary built from its children or a route with a two-part text from column 2. getGroupView and
 * getChildView inflate and bind rows themselves, keeping views in holders on each row's tag, and
 * each child checkbox gets its state from FavoritesUtils before a new favorite listener is
 * attached.
 */
package unnamed;

import com.pellatec.R;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CursorTreeAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public class CourseTreeAdapter extends CursorTreeAdapter {

    private final Logger logger = LoggerFactory.getLogger(CourseTreeAdapter.class);
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Passed unchanged to every favorite listener this adapter creates.
     */
    private String tag;


    /**
     * The activity is the base adapter's context, the inflater source and the argument to every
     * repository and favorites call.
     */
    public CourseTreeAdapter(Cursor cursor, Activity activity, String tag) {
        super(cursor, activity);
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        this.tag = tag;
    }

    /**
     * Column 1 of the group row picks the query: 0 asks the repository for stops, any other value
     * for routes, both keyed by the group's column 0 string.
     */
    @Override
    protected Cursor getChildrenCursor(Cursor groupCursor) {
        int type = groupCursor.getInt(1);
        if (type == 0) {
            return TransportRepository.findStopsByExactName(activity, groupCursor.getString(0));
        } else {
            return TransportRepository.searchRoutesByNumber(activity, groupCursor.getString(0));
        }
    }

    /**
     * Every child reports id 0; hasStableIds returns false, so the list does not match rows by id.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * getChildType must return a value below this count; 2 to the 6th gives 64, so column 1 of a
     * child must stay within 0 to 63.
     */
    @Override
    public int getChildTypeCount() {
        return (int) Math.pow(2, 6); // child types are bit flags
    }

    /**
     * The type comes from the child's column 1, so recycled rows are handed back only to children
     * of the same type and the holder fits the layout.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return getChild(groupPosition, childPosition).getInt(1);
    }

    /**
     * A row is built only when convertView is null; a recycled one already carries the layout and
     * holder for its type, so only the binding below runs again.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Cursor childCursor = getChild(groupPosition, childPosition);
        int type = childCursor.getInt(1);

        if (convertView == null) {
            ChildViewHolder holder = new ChildViewHolder();
            // Type 0 is a stop row with a summary and checkbox; every other type is a route row
            // whose layout follows the value, and any value not matched below falls back to the
            // rail layout.
            if (type == 0) {
                convertView = inflater.inflate(R.layout.stop_item, null);
                holder.summaryText = (TextView) convertView.findViewById(R.id.summary_text);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.transport_check);
                ViewUtils.applyRegularFont(holder.summaryText);
            } else {
                if (type == 1) {
                    convertView = inflater.inflate(R.layout.course_bus, null);
                } else if (type == 8) {
                    convertView = inflater.inflate(R.layout.course_trolley, null);
                } else if (type == 4) {
                    convertView = inflater.inflate(R.layout.course_tram, null);
                } else if (type == 16) {
                    convertView = inflater.inflate(R.layout.course_mono, null);
                } else {
                    convertView = inflater.inflate(R.layout.course_rail, null);
                }
                holder.titleText = (TextView) convertView.findViewById(R.id.lbl_transport_route);
                ViewUtils.applyRegularFont(holder.titleText);
                holder.firstLine = (TextView) convertView.findViewById(R.id.first_line);
                ViewUtils.applyRegularFont(holder.firstLine);
                holder.secondLine = (TextView) convertView.findViewById(R.id.second_line);
                ViewUtils.applyRegularFont(holder.secondLine);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.transport_check);
            }
            convertView.setTag(holder);
        }
        ChildViewHolder holder = (ChildViewHolder) convertView.getTag();


        // The full stop is loaded by the id in column 2. The summary takes the second part of each
        // child's split localized name; the set drops duplicates, and since HashSet order is
        // unspecified, the joined order can vary.
        if (type == 0) {
            Stop stop = TransportRepository.getStop(activity, childCursor.getInt(2), true);
            ViewHelper.fillColumns(convertView, stop);
            int numberOfLines = stop.getChildren().size();
            Set<String> summaryList = new HashSet<String>();
            for (int i = 0; i < numberOfLines; i++) {
                summaryList.add(TimeFormatter.splitRange(stop.getChildren().get(i).getLocalizedName())[1]);
            }
            holder.summaryText.setText(TextUtils.join(", ", summaryList));
            // The state is set with no listener, so neither the old listener left on a recycled
            // row nor this row's sees it.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(FavoritesUtils.isFavoriteStop(activity, stop.getId()));
            holder.checkBox.setOnCheckedChangeListener(new StopFavoriteListener(activity, stop.getId(), tag));
        } else {
            // The Route is built from the child cursor alone: column 0 gives both names, column 3
            // the kind and column 1, the type, the sort index.
            Route route = new Route();
            route.setNames(childCursor.getString(0), childCursor.getString(0));
            route.setKind(childCursor.getString(3));
            route.setSortIndex(childCursor.getInt(1));

            holder.titleText.setText(route.getName());
            // Column 2 is split by TimeFormatter.splitRange; part 0 goes on the first line, part 1
            // on the second.
            String from = childCursor.getString(2);
            String[] parts = TimeFormatter.splitRange(from);
            holder.firstLine.setText(parts[0]);
            holder.secondLine.setText(parts[1]);
            // Same order as for stops: no listener, the stored state, then the listener.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(FavoritesUtils.isFavoriteRoute(activity, route));
            holder.checkBox.setOnCheckedChangeListener(new TransportFavoriteListener(activity, route, tag));
        }

        return convertView;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 2; // stop groups and route groups
    }

    /**
     * Column 1 is returned raw, so for group rows it must be 0 or 1 to fit the two group types.
     */
    @Override
    public int getGroupType(int groupPosition) {
        return getGroup(groupPosition).getInt(1);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Both group layouts are searched for the same six views; one missing from a layout would
        // be null when applyGroupVisibility uses it.
        if (convertView == null) {
            GroupViewHolder holder = new GroupViewHolder();
            if (getGroupType(groupPosition) == 0) {
                convertView = inflater.inflate(R.layout.course_stop_group, null);
            } else {
                convertView = inflater.inflate(R.layout.course_route_group, null);
            }

            holder.flagIconOne = (ImageView) convertView.findViewById(R.id.flag_one);
            holder.flagIconFour = (ImageView) convertView.findViewById(R.id.flag_four);
            holder.flagIconEight = (ImageView) convertView.findViewById(R.id.flag_eight);
            holder.flagIconSixteen = (ImageView) convertView.findViewById(R.id.flag_sixteen);
            holder.flagIconTwo = (ImageView) convertView.findViewById(R.id.flag_two);
            holder.title = (TextView) convertView.findViewById(R.id.grouptitle);
            ViewUtils.applyRegularFont(holder.title);
            convertView.setTag(holder);
        }
        GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
        holder.title.setText(getGroup(groupPosition).getString(0));
        applyGroupVisibility(groupPosition, convertView, holder);
        return convertView;
    }

    /**
     * Column 3 is a bit mask, with one icon per bit. For flags 5 (1 + 4), icons one and four are
     * visible and eight, sixteen and two are gone.
     */
    private void applyGroupVisibility(int groupPosition, View convertView, GroupViewHolder holder) {
        int flags = getGroup(groupPosition).getInt(3);
        holder.flagIconOne.setVisibility((flags & 1) > 0 ? View.VISIBLE : View.GONE);
        holder.flagIconFour.setVisibility((flags & 4) > 0 ? View.VISIBLE : View.GONE);
        holder.flagIconEight.setVisibility((flags & 8) > 0 ? View.VISIBLE : View.GONE);
        holder.flagIconSixteen.setVisibility((flags & 16) > 0 ? View.VISIBLE : View.GONE);
        holder.flagIconTwo.setVisibility((flags & 2) > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * These four hooks are abstract in CursorTreeAdapter and must exist; getGroupView and
     * getChildView in this class build and bind rows without calling them.
     */
    @Override
    protected void bindGroupView(View view, Context context, Cursor cursor, boolean isExpanded) {
        logger.debug("bind gropu view");
    }

    @Override
    protected View newGroupView(Context context, Cursor cursor, boolean isExpanded, ViewGroup parent) {
        logger.debug("bind gropu view");

        return null;
    }

    @Override
    protected void bindChildView(View view, Context context, Cursor cursor, boolean isExpanded) {

    }

    @Override
    protected View newChildView(Context context, Cursor cursor, boolean isExpanded, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
