/*
 * Splits a day into four fixed bands of minutes since midnight. For each band that overlaps the
 * span from entries[0] to entries[5], given as H:MM, it keeps the clipped range text and that
 * band's text from entries[1] to entries[4]. All of this is built once in the constructor. Row 0
 * is a caption, and each later row shows one kept band in order.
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TimeRangeAdapter extends BaseAdapter {

    private final Logger logger = LoggerFactory.getLogger(TimeRangeAdapter.class);
    private final Context context;
    /**
     * Pairs of range text and band text; row i shows element i - 1.
     */
    private List<String[]> timeRanges = new ArrayList<String[]>();
    private List<Integer[]> rangeBounds = new ArrayList<Integer[]>();
    private LayoutInflater inflater;
    private String[] entries;

    public TimeRangeAdapter(Context context, String[] entries) {
        this.context = context;
        this.entries = entries;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Band bounds in minutes: 6:00 to 9:00, 9:00 to 15:00, 15:00 to 19:00 and 19:00 to 24:00.
        // Any part of the span outside 6:00 to 24:00 is clipped away.
        rangeBounds.add(new Integer[]{360, 540});
        rangeBounds.add(new Integer[]{540, 900});
        rangeBounds.add(new Integer[]{900, 1140});
        rangeBounds.add(new Integer[]{1140, 1440});

        Integer startTime = parseMinutes(entries[0].trim());
        Integer endTime = parseMinutes(entries[5].trim());

        // An unparsable start or end leaves the list empty, so only the caption row appears.
        if (startTime < 0 || endTime < 0) {
            return;
        }


        for (int i = 0; i < rangeBounds.size(); i++) {
            // A band that only touches the start or end is left out. For example, 7:30 to 20:00
            // gives "7:30 - 9:00", "9:00 - 15:00", "15:00 - 19:00" and "19:00 - 20:00".
            if (startTime < rangeBounds.get(i)[1] && endTime > rangeBounds.get(i)[0]) {

                // Inside a band the entry is kept as written; at a band edge the bound is printed
                // in whole hours, for example 540 / 60 gives "9:00". Band i takes its text from
                // entries[i + 1].
                String startStr = startTime > rangeBounds.get(i)[0] ? entries[0] : (rangeBounds.get(i)[0] / 60 + ":00");
                String endStr = endTime < rangeBounds.get(i)[1] ? entries[5] : (rangeBounds.get(i)[1] / 60 + ":00");
                String rangeText = startStr + " - " + endStr;
                timeRanges.add(new String[]{rangeText, entries[i + 1]});
            }
        }

    }

    /**
     * Returns 60 * hours + minutes, so 7:30 gives 450. It returns -1 when there are not exactly
     * two parts or either part is not an integer. Parts are not range-checked, so 7:75 gives 495.
     */
    private Integer parseMinutes(String timeString) {

        String[] parts = timeString.split(":");

        if (parts.length != 2) {
            return -1;
        }
        Integer hours = 0;
        Integer minutes = 0;

        try {
            hours = Integer.parseInt(parts[0]);
            minutes = Integer.parseInt(parts[1]);
        } catch (NumberFormatException exc) {
            return -1;
        }

        return 60 * hours + minutes;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public Object getItem(int i) {
        return getSpanCount(i);
    }

    @Override
    public int getCount() {
        return timeRanges.size() + 1;
    }

    public Integer getSpanCount(int position) {
        return 3;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Row 0 keeps the caption as inflated, and other rows fill in range and text; getItemViewType
     * keeps the two layouts from being recycled into each other.
     */
    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {

        View result = view;
        if (result == null) {
            if (i == 0) {
                result = inflater.inflate(R.layout.pocket_times_col_caption, viewGroup, false);
            } else {
                result = inflater.inflate(R.layout.pocket_times_col, viewGroup, false);
            }
        }

        if (i > 0) {
            ((TextView) result.findViewById(R.id.lblTimeRange)).setText(timeRanges.get(i - 1)[0]);
            ((TextView) result.findViewById(R.id.lblTimes)).setText(timeRanges.get(i - 1)[1]);
        }

        return result;
    }
}
