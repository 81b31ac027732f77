/*
 * Lists minute values grouped by hour, with one row per hour key in ascending order and a trailing
 * footer row. When hidePast is set, minutes before the current time are grayed. Minutes missing
 * from that hour's free list get a gray background. The hour and minute are read once in the
 * constructor, so the past cutoff stays fixed while the adapter lives.
 */
package unnamed;

import com.pellatec.R;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatec.Receiver.DateTimeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TimeSlotAdapter extends BaseAdapter {

    private final Logger logger = LoggerFactory.getLogger(TimeSlotAdapter.class);
    private final Context context;
    /**
     * Minutes per hour key; each list is sorted in place when its row binds, which reorders the
     * caller's list.
     */
    private Map<Integer, List<Integer>> slotsByHour;
    /**
     * Free minutes per hour; any minute missing here is shown as blocked. Each hour key of
     * slotsByHour needs an entry here.
     */
    private Map<Integer, List<Integer>> freeSlotsByHour;
    private List<Integer> hours;
    private LayoutInflater inflater;
    private int currentHour;
    private int currentMinute;
    private boolean hidePast = false;
    private boolean hasBlockedSlots = false;
    private int themeId;

    public TimeSlotAdapter(Context context, Map<Integer, List<Integer>> slotsByHour, Map<Integer, List<Integer>> freeSlotsByHour, int theme, boolean hidePast) {
        this.context = context;
        this.slotsByHour = slotsByHour;
        this.freeSlotsByHour = freeSlotsByHour;
        this.themeId = theme;
        this.hidePast = hidePast;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Snapshot of the clock; rows compare against it, not the live time.
        currentHour = DateTimeManager.getHour();
        currentMinute = DateTimeManager.getMinute();
        hours = new ArrayList<Integer>();
        // Keys above 23 sort after 23 and are printed minus 24, so 25 shows as 1.
        hours.addAll(slotsByHour.keySet());
        Collections.sort(hours);
    }

    @Override
    public int getItemViewType(int position) {
        return position < hours.size() ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public Object getItem(int i) {
        return getSlots(i);
    }

    @Override
    public int getCount() {
        return hours.size() + 1;
    }

    public List<Integer> getSlots(int position) {
        return slotsByHour.get(hours.get(position));
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {

        View result = view;
        // A recycled empty footer has no hour label and is inflated again.
        if (result == null || result.findViewById(R.id.lblHours) == null) {
            if (i == hours.size()) {
                result = inflater.inflate(R.layout.pocket_minutes, viewGroup, false);
                ViewUtils.applyRegularFont((TextView)result.findViewById(R.id.lblHours));
            } else {
                result = inflater.inflate(R.layout.pocket_times, viewGroup, false);
                ((TextView) result.findViewById(R.id.lblHours)).setTextColor(context.getResources().getColor(ViewHelper.colorResource(themeId)));
            }


        }
        // hasBlockedSlots is set by hour rows as they bind and never cleared. The footer shows
        // once any earlier-bound row found a blocked slot; until then a new empty LinearLayout is
        // returned.
        if (i == hours.size()) {
            if (!hasBlockedSlots) {
                return new LinearLayout(context);
            } else {
                return result;
            }
        }
        TextView textHours = (TextView) result.findViewById(R.id.lblHours);
        int timeH = hours.get(i);
        if (timeH > 23) {
            timeH -= 24;
        }
        // Hours below 10 get two leading spaces to line up with two-digit hours, so 7 prints as "
        // 7: ".
        textHours.setText(((timeH > 9) ? (timeH + "") : ("  " + timeH)) + ": ");

        List<Integer> slots = slotsByHour.get(hours.get(i));
        List<Integer> freeSlots = freeSlotsByHour.get(hours.get(i));
        Collections.sort(slots);


        int lastGrayed = -1;

        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.GRAY);

        List<Integer> blockedSlotIndexes = new ArrayList<Integer>();
        String parts = "";
        // For minutes 0 to 99, each entry takes exactly four characters, two digits and two
        // spaces, so slot k starts at 4k; for example, 5 becomes "05  ".
        for (int k = 0; k < slots.size(); k++) {
            int time = slots.get(k);
            if (time > 9) {
                parts += time + "  ";
            } else {
                parts += "0" + time + "  ";
            }


            // At 14:10, minute 7 of hour 14 is past because 7 + 2 < 10, but minute 8 is not. Past
            // minutes skip the blocked check.
            if (hidePast && (hours.get(i) < currentHour || (hours.get(i) == currentHour && (time + 2) < currentMinute))) {
                // 2 minutes for tolerance
                lastGrayed = k;

                continue;
            }

            if (!freeSlots.contains(time)) {
                blockedSlotIndexes.add(k);
                hasBlockedSlots = true;
            }
        }

        Spannable span = new SpannableString(parts);

        // Grays the whole prefix through the last past slot. With slots 05, 20, 40 and lastGrayed
        // 1, the span is 0 to 8, covering the first two entries.
        if (lastGrayed >= 0) {
            span.setSpan(fcs, 0, (lastGrayed + 1) * 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The background covers only the two digits of each blocked slot, so index 2 spans
        // characters 8 to 10, exclusive.
        for (int k = 0; k < blockedSlotIndexes.size(); k++) {
            span.setSpan(new BackgroundColorSpan(Color.GRAY), blockedSlotIndexes.get(k) * 4, blockedSlotIndexes.get(k) * 4 + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ((TextView) result.findViewById(R.id.lblTimes)).setText(span, TextView.BufferType.SPANNABLE);

        return result;
    }
}
