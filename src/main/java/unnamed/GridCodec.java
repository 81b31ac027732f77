package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes a route's comma-separated timetable strings. times holds either the cursor row alone
 * or, once built, every row in row-major order at row * tripCount + col.
 */
public abstract class GridCodec {
	
	private static final Logger log = LoggerFactory.getLogger(GridCodec.class);
	private static Boolean packed = false;

	/**
	 * matchesItem sets the cursor row that the decoding below stops at; without a match validation
	 * fails.
	 */
	public static boolean validate(Route route, Integer hideHours, Integer weekDay, Stop src) {
		if(!matchesItem(route, src)) 
			return false;
		// With packed set the whole grid is built once and then searched; otherwise only the
		// cursor row is decoded.
		if(packed) {
			buildFull(route);
			return selectCell(route, hideHours, weekDay, src);
		}
		return decodeAndCheck(route, hideHours, weekDay);
	}

	private static Boolean decodeAndCheck(Route route, Integer hideHours, Integer weekDay) {

		// parseCounts must run before expandRuns, which needs tripCount.
		parseCounts(route);

		expandRuns(route);

		String[] deltas = route.getDeltas().split(",");

		route.setDepartures( new ArrayList(route.getNumberOfStops()) );

		// Starting at -1 makes the first read parts[0]; the result indexes the first delta of the
		// row after the cursor row.
		Integer pos = scanForward(route, deltas, -1);

		// Without both values only the cursor row is decoded and the check passes.
		if(hideHours != null && weekDay != null) {
			// The bound is passed second and the day bit third, matching selectColumn's parameter
			// use.
			if(!selectColumn(route, hideHours, weekDay)) 
				return false;
			markMatches(route, deltas, pos);
		}
		return true;
	}



	public static Boolean matchesItem(Route route, Stop src) {
		return selectItem(route, src.getId());
    }

	private static Boolean selectItem(Route route, Integer id) {
		
		// A set current index wins without comparing ids.
		if(route.getCurrentIndex() > -1) {
			route.setCursor( route.getCurrentIndex() );
			route.setBoardingIndex( route.getCurrentIndex() );
			return true;
		}
			
    	// Cleared first so it stays null when the id is absent; only the first numberOfStops stops
    	// are searched.
    	route.setCursor( null );
    	
    	int itemsCount = route.getNumberOfStops();

    	for(int i = 0; i < itemsCount; i++)
			if(route.getStops().get(i).getId().equals(id)) {
				route.setCursor( i );
				route.setBoardingIndex( i );
				return true;
			}
		
		return false;
	}

	public static Integer indexOfItem(Route route, Stop src) {
		return indexOfId(route, src.getId());
	}

	/**
	 * Same lookup as selectItem without setting the cursor; -1 when absent.
	 */
	public static Integer indexOfId(Route route, Integer id) {
		if(route.getCurrentIndex() > -1) 
			return route.getCurrentIndex();
		int itemsCount = route.getNumberOfStops();
		for(int i = 0; i < itemsCount; i++)
			if(route.getStops().get(i).getId().equals(id)) 
				return i;
    	return -1;
    }

	private static void expandRuns(Route route) {
		
		// Built once per route; later calls return at once.
		if(route.getDayMasks() != null)
			return;

		List<Integer> result = new ArrayList<Integer>();

		String[] pairs = route.getIntervals().split(",");

		// Pairs of (day pattern, run length); a trailing pattern without length fills the remaining trips
		for (int i = -1, size = pairs.length, count = 0; ++i < size ; i++) {

			String pair1 = pairs[i];

			// Without a trailing length the last pattern fills the remaining trips, e.g. "135,2,7"
			// with 5 trips gives masks 21, 21, 64, 64, 64.
			Integer val2 = i+1 >= pairs.length ? route.getTripCount() - count : Integer.parseInt(pairs[i+1]);

			while(val2-->0) {
				result.add( bitmaskOf(pair1) );
				count++;
			}
		}
		route.setDayMasks(result);
	}

	private static void parseCounts(Route route) {

		List<Integer> result = new ArrayList<Integer>();

		// Start times are deltas summed per trip, e.g. "360,+5,12" gives 360, 365, 377. Reading
		// stops at the first empty part.
		String[] parts = route.getStartTime().split(",");

		Integer cumSum = 0, val1 = -1;

		while (++val1 < parts.length && !"".equals(parts[val1])) {
			try {
				if(parts[val1].substring(0, 1).equals("+"))
					parts[val1] = parts[val1].substring(1);
				cumSum += Integer.valueOf(parts[val1]);
			} catch (NumberFormatException e) {
				log.warn("The only numbers can be here. (" + parts[val1] + ")");
			}
			// Added even after a parse failure, so that stop repeats the previous sum.
			result.add( cumSum );
		}

		route.setTimes(result);
		route.setTripCount(result.size());
	}

	/**
	 * Adds the deltas of the rows before the cursor row to the column values
	 * and returns the position reached in parts.
	 */
	private static Integer scanForward(Route route, String[] parts, Integer val1) {

		List<Integer> result = route.getTimes();
		int partsLength = parts.length;
		// Deltas come as (offset, count) pairs. An offset p changes the step by p - 5 (empty
		// counts as 0) and the step restarts at 5 each row. An empty or missing count covers the
		// rest of the row.
		Integer left, run = 5, ix = 0, jx = 0, clock = route.getTripCount();

		while ((val1 + 1 < partsLength) & jx < route.getCursor()) {

			val1++;

			if (!"".equals(parts[val1]))
				run += Integer.parseInt(parts[val1]) - 5;
			else
				run -= 5;

			if (++val1 < partsLength && !"".equals(parts[val1])) {

				left = Integer.parseInt(parts[val1]);

				clock -= left;

			} else {
				left = clock;
				clock = 0;
			}

			while (left-- > 0) {

				// Added in place, so times becomes each following row in turn.
				result.set(ix, result.get(ix) + run);
				ix++;

			}

			if (clock <= 0) {
				// valueAt reads departures by row index, whether the row ends by an empty count or
				// by counts summing to the column count.
				route.getDepartures().add(null);
				clock = route.getTripCount();
				jx++;
				run = 5;
				ix = 0;
			}
		}

		return val1 + 1;

	}

	// Collects the departures of the following rows for the selected column
	private static void markMatches(Route route, String[] parts, Integer val1) {

		int partsLength = parts.length;

		Integer run = 5, count;

		// fromStopIndex must already be set by selectColumn.
		Integer left = route.getTimes().get(route.getFromStopIndex());

		route.getDepartures().add(left);

		Integer clock = route.getTripCount();

		// Steps back one because the loop pre-increments.
		val1 = val1 >= 0 ? val1 - 1 : val1;

		while (++val1 < partsLength) {

			if (!"".equals(parts[val1]))
				run += Integer.parseInt(parts[val1]) - 5;
			else
				run -= 5;

			if (++val1 < partsLength && !"".equals(parts[val1])) {

				count = Integer.parseInt(parts[val1]);

				clock -= count;

			} else {
				count = clock;
				clock = 0;
			}

			// The pair covers columns [tripCount - clock - count, tripCount - clock); e.g. 5
			// stops, count 2 from a full row covers 0 and 1.
			if(route.getFromStopIndex() >= route.getTripCount() - clock - count
					&& route.getFromStopIndex() < route.getTripCount() - clock) {
				left = left + run;
				route.getDepartures().add(left); 
			}
			
			if (clock <= 0) {
				clock = route.getTripCount();
				run = 5;
			}
		}
	}

	/**
	 * Picks the first column whose mask has bit weekDay - 1 and whose value is strictly above
	 * hideHours.
	 */
	private static boolean selectColumn(Route route, Integer hideHours, Integer weekDay) {

		int size = route.getTimes().size();

		int dayBit = 1 << (weekDay-1);

		route.setFromStopIndex( null );

		for (int i = -1; ++i < size;)
			if (
					(route.getDayMasks().get(i) & dayBit) > 0
					&& route.getTimes().get(i) > hideHours) {
					
					route.setFromStopIndex(i);
					break;
				}

		return route.getFromStopIndex() != null;
	}

	/**
	 * Synchronized and guarded by the highlighted flag so rows are appended once per route.
	 */
	private static synchronized void buildFull(Route route) {

		if(route.isHighlighted()) 
			return;
        
        parseCounts(route);

		List<Integer> result = route.getTimes();
        
        expandRuns(route);

        String[] parts = route.getDeltas().split(",");

        int partsLen = parts.length;
        
        // jx starts at tripCount, so jx - tripCount is the same column one row up; e.g. row 10,
        // 20, 30 with deltas "7" appends 17, 27, 37.
        Integer days = 1, val1 = -1, jx = route.getTripCount(), clock = route.getTripCount(), left, off = 5;
        
        while (++val1 < partsLen) {
		        
		        if (!"".equals(parts[val1]))
		            off += Integer.parseInt(parts[val1]) - 5;
		        else 
		        	off -= 5;
			
			if (++val1 < partsLen && !"".equals(parts[val1])) {
				left = Integer.parseInt(parts[val1]);
				clock -= left;
			} else {
				left = clock;
				clock = 0;
				days++;
			}
			
			// Each row is the previous row shifted by the accumulated offset
			while (left-->0) {
				result.add(result.get(jx - route.getTripCount()) + off);
				jx++;
		    }
		
			if (clock <= 0) {
				clock = route.getTripCount();
				off = 5;
			}
		}
	
		route.setTimes(result);

		route.setHighlighted(Boolean.valueOf(true));

	}

	/**
	 * Picks the first column with bit weekDay - 1 whose cursor-row value is at least hideHours.
	 */
	private static boolean selectCell(Route route, Integer hideHours, Integer weekDay, Stop src) {

		Integer fromStopId = src.getId();

		route.setFromStopIndex( null );

		route.setCursor( null );

		route.setBoardingIndex( null );

		if (
				weekDay == null 
				|| hideHours == null
				|| route == null
		) 
			return true;

		int capacity = route.getNumberOfStops();
		
		for (int i = 0; i < capacity; i++) {

			if( !route.getStops().get(i).getId().equals(fromStopId) )
				continue;

			if(route.getCursor() != null && route.getCursor().intValue() >= i)
				return false;
			
			route.setCursor( i );
            route.setBoardingIndex( i );
			
			break;

		}
		
		for (int i = 0; i < route.getTripCount(); i++) {

			if ((route.getDayMasks().get(i) & (1 << (weekDay-1))) > 0
					&& 
					route.getTimes().get(route.getCursor() * route.getTripCount() + i) >= hideHours ) {
				
				route.setFromStopIndex( i );
				
				break;
			}
		}

		return route.getFromStopIndex() != null;
	}
 
	/**
	 * Each character is one day d setting bit d - 1, e.g. "135" gives 21.
	 */
	private static Integer bitmaskOf(String ids) {
		Integer result = 0;
		for (int i = 0, size = ids.length(); i < size; ) {
			result |= 1 << Integer.parseInt( ids.substring(i, ++i) ) - 1;
		}
		return result;
	}

	public static Integer valueAt(Route route, Integer cursor) {
		
		// -1 for rows past numberOfStops; unbuilt, only departures holds per-row values.
		if(cursor >= route.getNumberOfStops())
			return -1;

		if(!packed && !route.isHighlighted())
			return route.getDepartures().get(cursor);
		
        return cellValue(route, cursor, route.getFromStopIndex());
	}
	
	public static Integer cellValue(Route route, Integer row, Integer col) {

		if (
				row >= route.getNumberOfStops() 
				|| 
				col >= route.getTripCount()
		) 
			return -1;

		// The single-row form ignores row.
		return packed || route.isHighlighted() ? route.getTimes().get(row * route.getTripCount() + col) : route.getTimes().get(col);
	}
	
	public static boolean matchesPattern(String search, String name) {
		
		// The first part must be non-empty, since charAt(0) is read on it.
		String[] romans = search.split("-");
		
		String beg = romans[0];      char firstChar = beg.charAt(0);
		String end = romans[romans.length-1];   char lastChar = end.charAt(0);
		
		// beg == end compares references and holds when search has no "-". && binds tighter than
		// ||, so the last three tests form one conjunction.
		return  name.indexOf(search) >= 0 
				|| search.indexOf(name) >= 0
				|| name.indexOf("-d") >= 0
				|| beg == end 
				|| name.indexOf(end) != 0
		    	&& name.indexOf(beg) != name.length()-1   
				&& (name.indexOf("-"+lastChar) >= 0 
				|| name.indexOf(beg+"-") >= 0 
				|| name.indexOf(firstChar+"-") >= 0 
				|| name.indexOf("c") >= 0 && name.indexOf("c") < name.length()-2)
				;
	}
}
