/*
 * Reads routes, stops and transport types from the current city's SQLite database and maps rows
 * into Route, Stop and TransportType objects. Public lookups build SQL with bound arguments and
 * pass it to shared row mappers (queryRoutes, queryStops, queryStopList). Those mappers key
 * results by id in a SparseArray or keep row order in a list. Many queries filter by a
 * transport-type bitmask from DateTimeManager. Every database access locks the city's database
 * helper, and the search methods return open cursors that the caller must close.
 * linkRoutesAndStops wires already loaded routes and stops to each other.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.pellatec.Receiver.DateTimeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class TransportRepository {

	private final static Logger log = LoggerFactory.getLogger(TransportRepository.class);

	/**
	 * Fetches the route through getRoutesByIds and returns null when no row has the id. With
	 * includeStops, the stop list that queryRoutes leaves empty is filled in stop_index order by
	 * getStopsOfRoute.
	 */
	public static Route getRoute(Context context, Integer id, Boolean includeStops) {
		List<Integer> ids = new ArrayList<Integer>();
		ids.add(id);
		SparseArray<Route> routes = getRoutesByIds(context, ids);

		if (routes.size() == 0) {
			return null;
		}

		Route route = routes.valueAt(0);

		if (!includeStops) {
			return route;
		}

		route.getStops().addAll(getStopsOfRoute(context, route.getId()));
		return route;
	}

	public static SparseArray<Route> getRoutesByIds(Context context, List<Integer> ids) {
		// The column order must match the indices read in queryRoutes. The trailing constant -1
		// fills the stop-index column, so the same mapper works without a route_stops join.
		String query = "SELECT routes.id, routes.name, routes.name_translit, route_num, transport_type_id, week_days, start_time, deltas, week_days_details, route_type.name, " +
				"intervals, number_of_stops, -1 " +
				"FROM routes, route_type where routes.id in ("+placeholdersFor(ids)+") and routes.route_type_id = route_type.id ";
		// A null or empty id list gives no arguments and an empty result, so the query with an
		// empty "in ()" is never run.
		String[] args = toStringArray(ids);

		if (args == null || args.length == 0) {
			return new SparseArray<Route>();
		}

		return queryRoutes(context, query, args);
	}

    public static SparseArray<Route> getAllRoutes(Context context) {
        String query = "SELECT routes.id, routes.name, routes.name_translit, route_num, transport_type_id, week_days, start_time, deltas, week_days_details, route_type.name, " +
                "intervals, number_of_stops, -1 " +
                "FROM routes, route_type where  routes.route_type_id = route_type.id and (transport_type_id & ?) > 0 ";

        // The mask matches a route when they share at least one bit. With mask 5 (binary 101),
        // type 4 matches since 4 & 5 = 4, while type 2 is excluded since 2 & 5 = 0.
        return queryRoutes(context, query, new String[] { DateTimeManager.getMask().toString() });
    }

    public static SparseArray<Route> getRoutesForStop(Context context, Integer stopId) {
        // Joining route_stops puts this stop's stop_index on each route into column 12, which
        // queryRoutes turns into the route's current index.
        String query = "SELECT routes.id, routes.name, routes.name_translit, route_num, transport_type_id, week_days, start_time, deltas, week_days_details, route_type.name, " +
                "intervals, number_of_stops, route_stops.stop_index " +
                "FROM routes, route_type, route_stops where route_stops.stop_id = ? and routes.id = route_stops.route_id and routes.route_type_id = route_type.id and (transport_type_id & ?) > 0 ";

        return queryRoutes(context, query, new String[] { stopId.toString(), DateTimeManager.getMask().toString() });
    }

    /**
     * No bitmask filter here: routes match by exact number and transport type id, and must pass
     * the given stop.
     */
    public static SparseArray<Route> getRoutesByNumberAndStop(Context context, String routeNum, Integer ttypeId, Integer stopId) {
        String query = "SELECT routes.id, routes.name, routes.name_translit, route_num, transport_type_id, week_days, start_time, deltas, week_days_details, route_type.name, " +
                "intervals, number_of_stops, route_stops.stop_index " +
                "FROM routes, route_type, route_stops where routes.route_num = ? and routes.transport_type_id = ? and " +
                "routes.route_type_id = route_type.id and routes.id = route_stops.route_id and route_stops.stop_id = ? ";

        return queryRoutes(context, query, new String[] {routeNum, ttypeId.toString(), stopId.toString()});
    }

    /**
     * Matches on route number, transport type id and route type name, again without the bitmask
     * filter.
     */
    public static SparseArray<Route> getRoutesByNumberAndType(Context context, String routeNum, Integer ttypeId, String routeTypeName) {
		String query = "SELECT routes.id, routes.name, routes.name_translit, route_num, transport_type_id, week_days, start_time, deltas, week_days_details, route_type.name, " +
				"intervals, number_of_stops, -1 " +
				"FROM routes, route_type where routes.route_num = ? and routes.transport_type_id = ? and " +
				"routes.route_type_id = route_type.id and route_type.name = ? ";

		return queryRoutes(context, query, new String[] {routeNum, ttypeId.toString(), routeTypeName});
	}

    private static SparseArray<Route> queryRoutes(Context context, String query, String[] args) {
        // The helper is looked up for the current city's database file. Locking on it means
        // callers that get the same helper instance use the database one at a time.
        BaseDatabaseHelper dbHelper = DatabaseHelperRegistry.getMainHelper(context, getDatabasePath(context));
        
        log.info("Execut request for Route: " + query);

        SparseArray<Route> result = new SparseArray<Route>();
        synchronized(dbHelper) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            Boolean cyrillicNames = CyrillicTransliterator.isCyrillicCountry(AppConstants.getCurrentCity());
            
            Cursor cursor = db.rawQuery(query, args);

            log.info("Records loaded: " + cursor.getCount());

            // An empty result leaves the cursor after the last row, so the loop body never runs
            // and an empty array is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                Route route = new Route();
                // A row whose id cannot be read is skipped. The cursor moves on first, so the loop
                // does not stall on that row.
                try {
                	route.setId(cursor.getInt(0));
                } catch (Exception e) {
                	cursor.moveToNext();
                	continue;
				}
                route.setDirectionNames(cursor.getString(1), cursor.getString(2));
                // Both names come from the route_num column, and transport_type_id serves as the
                // sort index.
                route.setNames(cursor.getString(3), cursor.getString(3));
                route.setSortIndex(cursor.getInt(4));
                route.setWeekDays(cursor.getString(5));
                route.setStartTime(cursor.getString(6));
                route.setDeltas(cursor.getString(7));
                route.setIntervals(cursor.getString(8));
                route.setKind(cursor.getString(9));
                route.setNotes(cursor.getString(10));
                route.setNumberOfStops(cursor.getInt(11));
                route.setStops(new ArrayList<Stop>());
                // Column 12 holds a 1-based stop_index when joined, so stop_index 3 becomes index
                // 2. Queries that select the constant -1 give -2.
                route.setCurrentIndex(cursor.getInt(12) - 1);
                // put keeps keys sorted. A later row with the same id replaces the earlier one, so
                // a route passing the stop twice keeps the last stop_index read.
                result.put(route.getId(), route);
                cursor.moveToNext();
            }

            cursor.close();
        }
        return result;
	}

	/**
	 * Loads the stop by id and returns null when it is absent. With includeRoutes, its children
	 * get every route through it that passes the current bitmask, in the array's ascending-id
	 * order.
	 */
	public static Stop getStop(Context context, Integer id, Boolean includeRoutes) {
		List<Integer> ids = new ArrayList<Integer>();
		ids.add(id);

		SparseArray<Stop> stops = getStopsByIds(context, ids);

		if (stops.size() == 0) {
			return null;
		}

		Stop stop = stops.valueAt(0);

		if (!includeRoutes) {
			return stop;
		}

		SparseArray<Route> routes = getRoutesForStop(context, stop.getId());

		for (int i = 0; i < routes.size(); i++) {
			stop.getChildren().add(routes.valueAt(i));
		}

		return stop;
	}

	public static SparseArray<Stop> getStopsInArea(Context context, Double minLat, Double maxLat, Double minLng, Double maxLng) {

		// Both bounds are inclusive on each axis. Arguments bind in the order minLat, maxLat,
		// minLng, maxLng, mask.
		String query = "SELECT id, lat, lng, ttype_on_stop, name, name_translit FROM stops WHERE " +
				"lat >= ? and lat <= ? and " +
				"lng >= ? and lng <= ? and " +
                "(ttype_on_stop & ? ) > 0";

		return queryStops(context, query, new String[] {
				minLat.toString(),
				maxLat.toString(),
				minLng.toString(),
				maxLng.toString(),
                DateTimeManager.getMask().toString()
				});
	}

	public static SparseArray<Stop> getStopsByIds(Context context, List<Integer> ids) {
		String[] args = toStringArray(ids);

		// Arguments are checked before the query is built, so a null or empty list returns an
		// empty array.
		if (args == null || args.length == 0) {
			return new SparseArray<Stop>();
		}

		String query = "SELECT id, lat, lng, ttype_on_stop, name, name_translit FROM stops where id " +
				"in ("+placeholdersFor(ids)+")";

		return queryStops(context, query, args);
	}

    public static SparseArray<Stop> getAllStops(Context context) {
        String query = "SELECT id, lat, lng, ttype_on_stop, name, name_translit FROM stops where (ttype_on_stop & ? ) > 0";
        return queryStops(context, query, new String[] { DateTimeManager.getMask().toString() } );
    }

    /**
     * Expects the columns id, lat, lng, ttype_on_stop, name and name_translit in that order, as
     * every stop query here selects them.
     */
    private static SparseArray<Stop> queryStops(Context context, String query, String[] args) {
        BaseDatabaseHelper dbHelper = DatabaseHelperRegistry.getMainHelper(context, getDatabasePath(context));
        
        log.info("Execut request for Stop: " + query);

        SparseArray<Stop> result = new SparseArray<Stop>();

        synchronized(dbHelper) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor	cursor = db.rawQuery(query, args);

            log.info("Records loaded: " + cursor.getCount());

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                Stop stop = new Stop();
                try {
                	stop.setId(cursor.getInt(0));
                } catch (Exception e) {
                	cursor.moveToNext();
                	continue;
				}
                stop.setLat(cursor.getDouble(1));
			    stop.setLng(cursor.getDouble(2));
                stop.setTtypeOnStop(cursor.getInt(3));
                stop.setNames(cursor.getString(4), cursor.getString(5));
                stop.setChildren(new ArrayList<Route>());
                // append is fastest for ascending ids. For an id not above the last key it falls
                // back to put, so a duplicate id still replaces the earlier entry.
                result.append(stop.getId(), stop);
                cursor.moveToNext();
            }

            cursor.close();
        }
        return result;
	}

	public static List<Stop> getStopsByName(Context context, String name) {
        // Matches the exact name in whichever column the current city displays, transliterated or
        // native.
        String query = "SELECT stops.id, lat, lng, ttype_on_stop, stops.name, stops.name_translit FROM stops where " +
                (AppConstants.getCurrentCity().getTranslit() ? "name_translit" : "name") + " = ? and " +
                "(ttype_on_stop & ? ) > 0";

		return queryStopList(context, query, new String[] { name, DateTimeManager.getMask().toString() });
	}

    public static List<Stop> getStopsOfRoute(Context context, Integer routeId) {
        // Ordering by stop_index returns the stops in their sequence along the route, which
        // getRoute copies as is.
        String query = "SELECT stops.id, lat, lng, ttype_on_stop, stops.name, stops.name_translit " +
                "FROM stops, route_stops where route_stops.route_id = ? and stops.id = route_stops.stop_id " +
                "ORDER BY route_stops.stop_index";

        return queryStopList(context, query, new String[] { routeId.toString() });
    }

    /**
     * Uses the same mapping as queryStops but keeps cursor order and duplicate ids, so the ORDER
     * BY of the caller survives.
     */
    public static List<Stop> queryStopList(Context context, String query, String[] args) {
        log.info("Execut request: " + query);

        BaseDatabaseHelper dbHelper = DatabaseHelperRegistry.getMainHelper(context, getDatabasePath(context));

        List<Stop> result = new ArrayList<Stop>();
        synchronized(dbHelper) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(query, args);

            cursor.moveToFirst();

            log.info("Records loaded: " + cursor.getCount());

            while (!cursor.isAfterLast()) {
                Stop stop = new Stop();
                try {
                    stop.setId(cursor.getInt(0));
                } catch (Exception e) {
                    cursor.moveToNext();
                    continue;
                }
                stop.setLat(cursor.getDouble(1));
                stop.setLng(cursor.getDouble(2));
                stop.setTtypeOnStop(cursor.getInt(3));
                stop.setNames(cursor.getString(4), cursor.getString(5));
                stop.setChildren(new ArrayList<Route>());
                result.add(stop);
                cursor.moveToNext();
            }

            cursor.close();
        }

        return result;
    }

    public static List<TransportType> getAllTransportTypes(Context context) {
        log.info("DB load all transport types.");
        BaseDatabaseHelper dbHelper = DatabaseHelperRegistry.getMainHelper(context, getDatabasePath(context));
        List<TransportType> result = new ArrayList<TransportType>();
        synchronized(dbHelper) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // The query has no placeholders, so null is passed as arguments. Types come back in
            // ascending id order, and the single name column fills both names.
            Cursor cursor = db.rawQuery("SELECT id, name FROM transport_type ORDER BY id", null);

            cursor.moveToFirst();

            log.info("Records loaded: " + cursor.getCount());

            while (!cursor.isAfterLast()) {
                TransportType type = new TransportType();
                type.setId(cursor.getInt(0));
                type.setNames(cursor.getString(1), cursor.getString(1));
                result.add(type);
                cursor.moveToNext();
            }

            cursor.close();
        }
        return result;
    }

    /**
     * Returns null rather than an empty array for a null or empty list, which is why callers test
     * for both.
     */
    private static String[] toStringArray(List<Integer> integers) {
        if (integers != null && integers.size() != 0) {
            String[] strings = new String[integers.size()];
            for (int i = 0; i < integers.size(); i++) {
                strings[i] = integers.get(i).toString();
            }
            return strings;
        }
        return null;
    }

    /**
     * Builds one placeholder per id. For ids [7, 9, 12] the loop makes ",?,?,?", and substring(1)
     * drops the leading comma to give "?,?,?".
     */
    private static String placeholdersFor(List<Integer> ids) {
        String placeholders = "";

        if (ids == null || ids.size() == 0) {
            return "";
        }

        for(Integer i : ids) {
            placeholders += ",?";
        }
        return placeholders.substring(1);
    }

    private static String getDatabasePath(Context context) {
        // Each city has its own database file, so every query reads the city that is current at
        // call time.
        return CityFileUtils.getCityFilePath(context, "database.sqlite", AppConstants.getCurrentCity());
    }

    /**
     * Returns null for null or empty text. Otherwise each cursor row holds the display name, a
     * constant type 0 and the id, and the caller must close the cursor.
     */
    public static Cursor findStopsByExactName(Context context, String searchString) {
        if (searchString == null || searchString.length() == 0) {
            return null;
        }
        BaseDatabaseHelper dbHelper = DatabaseHelperRegistry.getMainHelper(context, getDatabasePath(context));
        String nameField = (AppConstants.getCurrentCity().getTranslit() ? "name_translit" : "name");
        String query = "select " + nameField + ", 0 as type, id from stops where " + nameField + " = ? " +
                " and (ttype_on_stop & ? ) > 0";
        log.info("Execut request: " + query);
        // The lock covers only running the query and counting rows; the caller reads the returned
        // cursor outside it.
        synchronized(dbHelper) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(query, new String[] { searchString, DateTimeManager.getMask().toString() });
            log.info("Records loaded: " + cursor.getCount());
            return cursor;
        }
    }

	public static Cursor searchStopsByName(Context context, String searchString) {
		if (searchString == null || searchString.length() == 0) {
			return null;
		}

        // Lower-casing with a Russian locale lets the text be compared with the lower-cased name
        // columns in the where clause.
        searchString = searchString.toLowerCase(new Locale("RU"));

        BaseDatabaseHelper dbHelper = DatabaseHelperRegistry.getMainHelper(context, getDatabasePath(context));

    // When isCyrillic is true the search targets lower(name_translit), otherwise the stored
    // name_lower. The displayed column is chosen separately by the city's translit flag.
    String whereString = isCyrillic(searchString) ? "lower(stops.name_translit)" : "stops.name_lower";
        String fieldString = (AppConstants.getCurrentCity().getTranslit() ? "stops.name_translit" : "stops.name");

		// Wrapping in % makes LIKE match anywhere in the name: "len" becomes "%len%".
		searchString = "%"+searchString+"%";

		// distinct collapses stops that share a display name into one row, each with a constant
		// _id of 0.
		String query = "select distinct " + fieldString + ", " +
				"0 as _id " +
				"from stops where " + whereString +
				" like ? and (ttype_on_stop & ? ) > 0 order by " + fieldString;

		log.info("Execut request: " + query);

		synchronized(dbHelper) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery(query, new String[] {
					searchString,
                    DateTimeManager.getMask().toString()
            });
            log.info("Records loaded: " + cursor.getCount());

			return cursor;
		}
	}

	public static Cursor searchRoutesByNumber(Context context, String searchString) {
		if (searchString == null || searchString.length() == 0) {
			return null;
		}

		BaseDatabaseHelper dbHelper = DatabaseHelperRegistry.getMainHelper(context, getDatabasePath(context));

		// The displayed route name follows the city's translit flag, just as stop names do.
		String fieldString = (AppConstants.getCurrentCity().getTranslit() ? "routes.name_translit" : "routes.name");

		// Route types are limited to those named by either SeparatorConstants pair value, and
		// route_num must equal the text exactly. Grouping leaves one row per transport type,
		// number and route type name, sorted by transport type, then route_num_int, then
		// route_num.
		String query = "select distinct route_num, transport_type_id, "+fieldString+", route_type.name, routes.id from routes, route_type " +
				"where route_type_id in (select distinct id from route_type where route_type.name = ? or route_type.name = ?) and route_num = ? and routes.route_type_id = route_type.id and (transport_type_id & ? ) > 0 " +
				"group by transport_type_id, route_num, route_type.name order by " +
				"transport_type_id, route_num_int, route_num";

		log.info("Execut request: " + query);

		synchronized(dbHelper) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery(query, new String[] { 
					SeparatorConstants.pairAB(), 
					SeparatorConstants.pairBA(), 
					searchString,
                    DateTimeManager.getMask().toString()
            });
            log.info("Records loaded: " + cursor.getCount());

			return cursor;
		}
	}

	public static Cursor searchStopsAndRoutes(Context context, String searchString) {

		if (searchString == null || searchString.length() == 0) {
			return null;
		}
		
		searchString = searchString.toLowerCase(new Locale("RU"));

		BaseDatabaseHelper dbHelper = DatabaseHelperRegistry.getMainHelper(context, getDatabasePath(context));

        String whereString = isCyrillic(searchString) ? "lower(stops.name_translit)" : "stops.name_lower";
        String fieldString = (AppConstants.getCurrentCity().getTranslit() ? "stops.name_translit" : "stops.name");

        // The same %-wrapped, lower-cased text is bound to both LIKE clauses, so route numbers
        // also match as substrings.
        searchString = "%" + searchString + "%";

		// Stop rows get row_type 0 and route rows get row_type 1, and "row_type desc" lists routes
		// before stops. Routes are grouped by number, and SUM(distinct transport_type_id) merges
		// their types: a number run as types 1 and 4 yields 5.
		String query = "select distinct "+fieldString+" as row_name, 0 as row_type,0, 0 from stops " +
				"where " + whereString + " like ? and (ttype_on_stop & ? ) > 0 " +
				"union " + 
				" select route_num, 1, route_num_int, SUM(distinct transport_type_id) from routes " +
				"where route_num like ?  and (transport_type_id & ? ) > 0 " +
				"group by routes.route_num order by row_type desc, route_num_int, route_num, row_name";

        log.info("Execut request: " + query);

		synchronized(dbHelper) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			// Arguments follow the placeholder order: stop pattern, mask, route pattern, mask.
			Cursor cursor = db.rawQuery(query, new String[] {
					searchString,
                    DateTimeManager.getMask().toString(),
                    searchString,
                    DateTimeManager.getMask().toString()
            });
            log.info("Records loaded: " + cursor.getCount());

			return cursor;
		}
	}

	// True when the current city has Cyrillic names and the text contains other than Cyrillic letters, digits, spaces or dashes
	private static boolean isCyrillic(String string) {
		if (!CyrillicTransliterator.isCyrillicCountry(AppConstants.getCurrentCity())) {
			return false;
		}

		// The pattern accepts only а-я, А-Я, spaces, digits and dashes, so any other character,
		// Latin letters included, makes the result true.
		return !string.matches("[а-яА-Я 0-9-]*");
	}

	/**
	 * Adds each stop to its routes' stop lists and each route to the stop's children. Only routes
	 * and stops already in the arrays are linked; rows naming other ids are skipped. A null array
	 * makes the call do nothing.
	 */
	public static void linkRoutesAndStops(Context context, SparseArray<Stop> stops, SparseArray<Route> routes) {
		if (stops == null || routes == null) {
			return;
		}

		BaseDatabaseHelper dbHelper = DatabaseHelperRegistry.getMainHelper(context, getDatabasePath(context));

		String query = "select route_id, stop_id from route_stops order by route_id, stop_index";

		log.info("Execut request: " + query);

		synchronized(dbHelper) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery(query, null);
            log.info("Records loaded: " + cursor.getCount());

			Integer lastRouteId = null;
			Route route = null;

			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				Integer routeId = cursor.getInt(0);
				Integer stopId = cursor.getInt(1);

				// Rows come sorted by route_id, then stop_index. Each route's stops are therefore
				// appended in order, and the route is looked up only when route_id changes.
				if (!routeId.equals(lastRouteId)) {
					lastRouteId = routeId;
					route = routes.get(routeId);
				}

				Stop stop = stops.get(stopId);

				// A route or stop missing from the arrays gives null here, and that row adds
				// nothing to either side.
				if (route != null && stop != null) {
					route.getStops().add(stop);
					stop.getChildren().add(route);
				}

				cursor.moveToNext();
			}
			cursor.close();
		}
	}
}
