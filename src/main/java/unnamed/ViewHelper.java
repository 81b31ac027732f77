/*
 * Fills a table row's five day-type columns with route codes, and maps day-type or transport bit
 * values to Android drawable, color and string resources. fillColumns groups a stop's children by
 * order, joins each group's codes with joinNames, and then sizes and shows or hides each column
 * through setColumnText.
 */
package unnamed;

import com.pellatec.R;
import android.util.SparseArray;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ViewHelper {

	/**
	 * One column per day type, each listing the distinct route codes of stop's children with that
	 * order.
	 */
	public static void fillColumns(View row, Stop stop) {

		SparseArray<List<StopEntry>> routesGrouped = new SparseArray<List<StopEntry>>();
		// Bit values in display order; the i-th value goes with the i-th label id below.
		List<Integer> offsets = new ArrayList<Integer>();
		offsets.add(1);
		offsets.add(2);
		offsets.add(8);
		offsets.add(4);
		offsets.add(16);

		List<Integer> labels = new ArrayList<Integer>();

		labels.add(R.id.weekending1);
		labels.add(R.id.weekending2);
		labels.add(R.id.weekending3);
		labels.add(R.id.weekending4);
		labels.add(R.id.weekending5);

		for (int i = 0, size = stop.getChildren().size(); i < size; i++) {

			StopEntry entry = new StopEntry( stop.getChildren().get(i) );

			// Children are grouped by order, and an entry equal to one already in its group is
			// dropped.
			if (routesGrouped.get(entry.getOrder()) == null)
				routesGrouped.put(entry.getOrder(), new ArrayList<StopEntry>());
            
            if(!routesGrouped.get(entry.getOrder()).contains(entry))
                routesGrouped.get(entry.getOrder()).add(entry);
        }
        
        // Each non-empty column takes 50 from the 320 budget, and the rest is shared by name
        // length; totalLetters starts at 1 so the divisor is never zero. E.g. two columns of 6 and
        // 4 letters leave 220 over 11 letters, giving weights 50+120=170 and 50+80=130.
        float totalWidth = 320, cellWidth = 50;

		float totalLetters = 1;

		SparseArray<String> dayTypes = new SparseArray<String>();
		
		for(Integer index: offsets) {
			if(routesGrouped.get(index) == null) {
				dayTypes.put(index, "");
				continue;
			}
			String dayType = joinNames(routesGrouped.get(index));
			if (dayType.length() > 0) {
				totalWidth -= cellWidth;
				totalLetters += dayType.length();
			}
			dayTypes.put(index, dayType);
		}

		for (int i = 0; i < offsets.size(); i++) {
			String dayType = dayTypes.get(offsets.get(i));
			setColumnText(row, labels.get(i), dayType, cellWidth + 
					((totalWidth) * (dayType.length() / totalLetters)));
		}

	}

	private static String joinNames(List<StopEntry> routes) {
		// Sorts the list held in the group in place; after sorting, only repeats of the previous
		// code are skipped, and each code is followed by two spaces.
		Collections.sort(routes);
		StringBuilder routeNames = new StringBuilder();
		String lastRoute = "";
		for (final StopEntry route : routes) {
			if(lastRoute.equals(route.getCode())) 
				continue;
			lastRoute = route.getCode();
			routeNames.append(lastRoute).append("  ");
		}
		return routeNames.toString();
	}
	
	private static void setColumnText(View row, int textBox, String dayType, float width) {
		TextView weekending = (TextView) row.findViewById(textBox);
		// A width of 0 with a weight makes the value a TableRow weight relative to the other
		// columns, not pixels.
		weekending.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, width));
		if (dayType.length() > 0) {
			weekending.setText(dayType.subSequence(0, dayType.length() - 2)); // Remove the trailing two spaces
			weekending.setVisibility(View.VISIBLE);
		} else {
			weekending.setVisibility(View.GONE);
		}
	}

	public static int iconResource(int dayOffset) {
		// Values 4 and 16 share one drawable; any unlisted value, including 1, gets the default
		// drawable.
		switch (dayOffset) {
		case 2:
			return R.drawable.smsatdai;
		case 4:
			return R.drawable.smsundai;
		case 8:
			return R.drawable.holoday;
		case 16:
			return R.drawable.smsundai;
		default:
			return R.drawable.smworday;
		}
	}

	/**
	 * Same keys as iconResource, but each of 2, 4, 8 and 16 has its own drawable.
	 */
	public static int borderResource(int dayOffset) {
		switch (dayOffset) {
		case 2:
			return R.drawable.border_saturday;
		case 4:
			return R.drawable.border_sunday;
		case 8:
			return R.drawable.border_holiday;
		case 16:
			return R.drawable.border_vacation;
		default:
			return R.drawable.border_workday;
		}
	}

	public static int paddingResource(int dayOffset) {
		switch (dayOffset) {
		case 2:
			return R.drawable.padding_saturday;
		case 4:
			return R.drawable.padding_sunday;
		case 8:
			return R.drawable.padding_holiday;
		case 16:
			return R.drawable.padding_vacation;
		default:
			return R.drawable.padding_default;
		}
	}

	public static int colorResource(int dayOffset) {
		switch (dayOffset) {
		case 2:
			return R.color.holiday;
		case 4:
			return R.color.red;
		case 8:
			return R.color.blue;
		case 16:
			return R.color.vacation;
		default:
			return R.color.white;
		}
	}

	/**
	 * The transport type's name (a string id), shown as a label.
	 */
	public static int transportNameResource(int transportType) {
		// Any value not listed gets transport_name_1.
		switch (transportType) {
		case 2:
			return R.string.transport_name_2;
		case 4:
			return R.string.transport_name_4;
		case 8:
			return R.string.transport_name_8;
		case 16:
			return R.string.transport_name_16;
		default:
			return R.string.transport_name_1;
		}
	}

}
