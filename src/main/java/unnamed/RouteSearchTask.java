/*
 * Searches minute by minute on a background thread for transit connections from a group of start
 * stops to a group of finish stops, then hands a JSON route response to the RouteFinder host. Stop
 * and route tables for the current city live in static fields and are reused across runs, so reset
 * clears the search state kept on those shared objects before each run. doInBackground seeds the
 * start stops at minute 0, together with walks from them. searchMinutes then boards, follows,
 * files and prunes stops minute by minute. onPostExecute adds direct routes, traces paths back
 * from finish stops and builds the JSON.
 */
package unnamed;

import com.pellatec.R;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.SparseArray;

import com.pellatec.Receiver.DateTimeManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class RouteSearchTask extends AsyncTask<RouteGroup, Void, Void>{

    private RouteFinder host;
    private ProgressDialog progressDialog;
    /**
     * Ids of stops already filed into a minute bucket. Walks are never offered to these stops, and
     * expandRoutes only expands stops that are unfiled or are finish stops.
     */
    private Set<Integer> visitedStops = new HashSet<Integer>();
    private List<Route> activeRoutes = new LinkedList<Route>();
    /**
     * Route ids already boarded, so within one task each route is boarded at most once.
     */
    private Set<Integer> visitedRoutes = new HashSet<Integer>();
    private final Logger log = LoggerFactory.getLogger(RouteSearchTask.class);
    /**
     * Weekday number, used as a bit position in the route weekday masks and passed to
     * GridCodec.validate.
     */
    private Integer day;
    private Integer startTime;
    private int minute; // minutes elapsed since start
    /**
     * 1500 metres expressed in degrees; it is the half-width of the box that expandWalks checks
     * before computing walking time.
     */
    private double searchRadius = MapHelper.metersToDegrees(1500.0);
    private List<Integer> fromStopIds;
    private List<Integer> toStopIds;
    /**
     * Indexed by minutes since the start; reset builds 480 buckets.
     */
    private List<List<Stop>> stopsByMinute;
    /**
     * Copies of finish stops reached by a route, each copy with its own parent and minute. They
     * let one finish stop be reached by several routes.
     */
    private List<Stop> pendingStops;
    /**
     * These three lists run in parallel: entry i of each describes one result option, with its
     * legs and stops stored finish first.
     */
    private List<List<Route>> routeSegments;
    private List<List<Stop>> segmentStops;
    private List<Integer> segmentTimes;
    /**
     * Loaded on the first run in a city and kept for later tasks in it.
     */
    private static SparseArray<Stop> stops;
    private static SparseArray<Route> routes;
    /**
     * The city the static tables were loaded for; it is compared by reference in doInBackground.
     */
    private static CityConfig city;
    /**
     * Lets only one finish arrival be kept when that arrival comes by walking from a stop that no
     * route reached.
     */
    private boolean finalStopFound;

    public RouteSearchTask(RouteFinder host) {
        this.host = host;
        progressDialog = new ProgressDialog(host.getActivity());
        progressDialog.setMessage(host.getActivity().getResources().getString(R.string.please_wait));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        // Runs on the UI thread after doInBackground has filled the search fields that this code
        // reads.
        String json = buildResponse(toStopIds, fromStopIds, stopsByMinute, day, startTime, minute);
        host.parseRouteResponse(json);
    }

    /**
     * Direct routes are collected before traced paths, so they come first in the JSON. If neither
     * step yields an option, the error JSON is returned.
     */
    private String buildResponse(List<Integer> to, List<Integer> from, List<List<Stop>> stopsByMinute, final Integer day, Integer startTime, Integer min) {
        routeSegments = new ArrayList<List<Route>>();
        segmentStops = new ArrayList<List<Stop>>();
        segmentTimes = new ArrayList<Integer>();

        collectStartRoutes(to, from, day);
        traceRoutes(to, stopsByMinute, startTime, min);
        if (segmentStops.size() == 0) {
            return errorJson("Route not found");
        }

        return buildJson();
    }

    // direct routes that pass a start stop and later a finish stop
    private void collectStartRoutes(List<Integer> to, List<Integer> from, final Integer day) {
        for (int k = 0; k < routes.size(); k++) {
            // weekDays is read as a bit mask with bit day-1 standing for the day. For day 3 the
            // mask is 4, so weekDays "5" (binary 101) passes and "2" fails.
            Route route = routes.valueAt(k);
            // has notes and runs on the given weekday
            if (!"".equals(route.getNotes()) && (Integer.parseInt(route.getWeekDays()) & (1 << (day - 1))) > 0) {
                boolean start = false;
                for (int j = 0; j < route.getStops().size(); j++) {
                    // The first stop found in from fixes the boarding stop. After it, the first
                    // stop found in to records one option and ends the scan of this route.
                    if (!start) {
                        if (from.contains(route.getStops().get(j).getId())) {
                            // boardingIndex holds the index of the boarding stop; later code reads the
                            // boarding stop back from it.
                            route.setBoardingIndex(j);
                            start = true;
                        }
                    }
                    else {
                        if (to.contains(route.getStops().get(j).getId())) {
                            // Direct options get -1 as their total time instead of a traced
                            // minute.
                            segmentTimes.add(-1);

                            List<Route> list = new LinkedList<Route>();
                            list.add(route);
                            routeSegments.add(list);

                            List<Stop> stopList = new LinkedList<Stop>();
                            // The finish stop goes first and the boarding stop second, the order
                            // in which buildJson reads them back, using index + 1 as the from
                            // stop.
                            stopList.add(stops.get(route.getStops().get(j).getId()));
                            stopList.add(stops.get(route.getStops().get(route.getBoardingIndex()).getId()));
                            segmentStops.add(stopList);
                            break;
                        }
                    }
                }
            }
        }
    }

    public static String errorJson(String message) {
        return "{\"status\":\"error\",\"message\":\""+ message + "\", \"routes\":[]}";
    }

    // trace routes from all stops that reach a finish stop
    private void traceRoutes(List<Integer> to, List<List<Stop>> stopsByMinute, Integer startTime, int min) {
        // Scans the ten buckets before min, floored at 0: min 37 scans 27 to 36, and min 4 scans 0
        // to 3.
        int start = min - 10 < 0 ? 0 : min - 10;
        for (int i = start; i < min; i++) {
            Integer count = stopsByMinute.get(i).size();
            List<Stop> minuteStops = stopsByMinute.get(i);
            for (int j = 0; j < count; j++) {
                if (to.contains(minuteStops.get(j).getId())) {
                    // Only finish stops that have a parent are traced. The parent route's id
                    // decides which copies reconstructPath accepts in the first bucket.
                    if (minuteStops.get(j).getParent() != null) {
                        reconstructPath(minuteStops.get(j).getId(), minuteStops.get(j).getParent().getId(), stopsByMinute, startTime, i);
                    }
                }
            }
        }
    }

    /**
     * Each item is prefixed with a comma that substring(1) strips. The legs of an option are read
     * in reverse, so points run from start to finish. A leg without a route id is a walk, timed
     * from the stop stored before it, or -1 if none is stored. A ride lists the route's stop ids
     * from the position of the from stop to that of the to stop.
     */
    private String buildJson() {
        String json = "";
        for (int i = 0; i < routeSegments.size(); i++)
        {
            json+=",{\"totaltime\":\"" + String.valueOf(segmentTimes.get(i)) + "\",\"points\":[";
            String temp = "";
            for (int j = 0; j < routeSegments.get(i).size(); j++) {
                String pointJson = temp + ",{";
                Integer index = routeSegments.get(i).size() - 1 - j;
                Route route = routeSegments.get(i).get(index);
                Stop toStop = segmentStops.get(i).get(index);
                if (route.getId() == null) {
                    pointJson+="\"route\":\"walk\",";
                    pointJson+="\"stops\":[" + toStop.getId() + "],";
                    int time = -1;
                    if (index + 1 < segmentStops.get(i).size()) {
                        Stop fromStop = segmentStops.get(i).get(index + 1);
                        time = MapHelper.walkingMinutes(fromStop.getLat(), fromStop.getLng(), toStop.getLat(), toStop.getLng());
                    }
                    pointJson+="\"timeToLength\":\"" + time + "\"";
                }
                else {
                    pointJson+="\"route\":\"" + route.getId() + "\",";
                    Stop fromStop = segmentStops.get(i).get(index + 1);
                    int start = GridCodec.indexOfItem(route, fromStop);
                    int end = GridCodec.indexOfItem(route, toStop);
                    String stops = "";
                    for (int k = start; k <= end; k++) {
                        stops+="," + route.getStops().get(k).getId();
                    }
                    pointJson+="\"stops\":[" + stops.substring(1) + "],";
                    // Stop indexes are written as reach times only when the route's notes are
                    // empty.
                    if ("".equals(route.getNotes())) {
                        pointJson += "\"stopFromReachedAtTime\":\"" + route.getStopIndex(fromStop) + "\",";
                        pointJson += "\"stopToReachedAtTime\":\"" + route.getStopIndex(toStop) + "\"";
                    }
                    else {
                        pointJson += "\"stopFromReachedAtTime\":\"\",";
                        pointJson += "\"stopToReachedAtTime\":\"\"";
                    }
                }
                pointJson+="}";
                temp = pointJson;
            }
            temp = temp.substring(1) + "]}";
            json += temp;
        }

        json = "{\"status\":\"ok\",\"message\":\"\",\"count\":\"1\",\"dbv\":\"1\",\"routes\":[" + json.substring(1) + "]}";
        return json;
    }

    /**
     * Traces one path backwards from bucket min down to 0. In each bucket it finds the stop with
     * the current id and records it along with its parent leg. It then switches id to that leg's
     * boarding stop, so an earlier bucket finds where the leg began. A start stop has no parent,
     * so id stays 0. Legs come out finish first, and the option's time is min.
     */
    private void reconstructPath(Integer stopId, Integer routeId, List<List<Stop>> stopsByMinute, Integer startTime, Integer min) {
        List<Stop> stops = new ArrayList<Stop>();
        List<Route> list = new ArrayList<Route>();
        Integer id = stopId;
        for (Integer i = min; i >= 0; i--) {
            Integer count = stopsByMinute.get(i).size();
            List<Stop> minuteStops = stopsByMinute.get(i);
            for (int j = 0; j < count; j++) {
                // for first min skip stops reached by other routes
                if (i == min && !minuteStops.get(j).getParent().getId().equals(routeId)) {
                    // In the first bucket several copies of the same finish stop can sit side by
                    // side, one per route, so only the copy reached by routeId is followed.
                    continue;
                }
                if (minuteStops.get(j).getId().equals(id)) {
                    Stop stop = minuteStops.get(j);
                    stops.add(stop);
                    Route route = minuteStops.get(j).getParent();
                    // stop reached earlier by a route that is already active: abandon this path
                    if (i != min && route != null && route.getActive()) {
                        return;
                    }
                    id = 0;
                    if (route != null) {
                        Route resultRoute = null;
                        String dur = "" + (startTime + i - 1);
                        Stop fromStop = route.getStops().get(route.getBoardingIndex());
                        if (!route.getId().equals(-1)) {
                            resultRoute = routes.get(route.getId());
                            dur = "" + GridCodec.valueAt(route, route.getBoardingIndex());
                        }
                        else {
                            // A walk leg is a fresh Route with no id, which is how buildJson tells
                            // it apart from a ride.
                            resultRoute = new Route();
                            resultRoute.setNames("walk", "walk");
                            dur = "" + (startTime + i - 1 - MapHelper.walkingMinutes(stop.getLat(), stop.getLng(), fromStop.getLat(), fromStop.getLng()));
                            dur = "" + (startTime + i - 1);
                            resultRoute.setSortIndex(-1);
                            // The deltas get the minute of day one before the bucket: startTime
                            // 480 and bucket 12 give "491".
                            resultRoute.setDeltas(dur);
                        }
                        list.add(resultRoute);
                        // For a walk pseudo-route, boarding index 0 holds the stop where the walk
                        // began, so tracing continues from there.
                        id = route.getStops().get(route.getBoardingIndex()).getId();
                    }
                }
            }
        }

        segmentTimes.add(min);
        routeSegments.add(list);
        segmentStops.add(stops);
    }

    /**
     * Files into bucket minColumn every stop whose arrival minute equals minColumn and that was
     * not filed before. It then files the pending finish copies for that minute. A copy whose
     * parent is not the walk pseudo-route always goes in. Otherwise a copy goes in when its walk
     * began at a stop with a parent, or when it is the first such copy from a parentless stop.
     */
    private void loadStopsForMinute(final Integer minColumn) {
        for (int i = 0; i < stops.size(); i++) {
            Stop stop = stops.valueAt(i);
            if (minColumn.equals(stop.getTtypeOnStop()) && !visitedStops.contains(stop.getId())) {
                stopsByMinute.get(minColumn).add(stop);
                visitedStops.add(stop.getId());
            }
        }
        for (int i = 0; i < pendingStops.size(); i++) {
            Stop stop = pendingStops.get(i);
            if (minColumn.equals(stop.getTtypeOnStop())) {
                Route route = stop.getParent();
                Stop routeFinish = route.getStops().get(route.getBoardingIndex());
                // we have to reach by walk only final stop
                if (!route.getId().equals(-1) || routeFinish.getParent() != null) {
                    stopsByMinute.get(minColumn).add(stop);
                }
                else if (!finalStopFound) {
                    stopsByMinute.get(minColumn).add(stop);
                    finalStopFound = true;
                }
            }
        }
    }

    /**
     * Offers walks from fromStop to every unfiled stop that lies inside the box and is under 23
     * walking minutes away. Each walk arrives at minute + walk + 1, with a walk pseudo-route as
     * parent. At minute 5, a 7-minute walk offers minute 13, which updateArrival keeps only if it
     * is earlier.
     */
    private void expandWalks(Stop fromStop) {
        if (toStopIds.contains(fromStop.getId())) {
            return;
        }
        // pseudo route for walking, marked by id -1
        Route walkRoute = new Route();
        walkRoute.setId(-1);
        walkRoute.setBoardingIndex(0);
        walkRoute.setStops(new LinkedList<Stop>());
        walkRoute.getStops().add(fromStop);

        for (int i = 0; i < stops.size(); i++) {
            Stop toStop = stops.valueAt(i);
            if (!visitedStops.contains(toStop.getId())) {
                // optimization for smaller search area
                if (toStop.getLat() > fromStop.getLat() - searchRadius && toStop.getLat() < fromStop.getLat() + searchRadius &&
                        toStop.getLng() > fromStop.getLng() - searchRadius && toStop.getLng() < fromStop.getLng() + searchRadius) {
                    int distance = MapHelper.walkingMinutes(toStop.getLat(), toStop.getLng(), fromStop.getLat(), fromStop.getLng());
                    if (distance < 23) {
                        updateArrival(toStop, walkRoute,minute + distance + 1);
                    }
                }
            }
        }
    }

    /**
     * Handles the finish stops filed for the next minute. A ride arrival marks its route as
     * favorite. A walk arrival looks at the stop the walk began from. If that stop has no parent,
     * the first such arrival sets finalStopFound. If that stop was reached by a route that is
     * neither active nor favorite, the route is marked favorite. Any other walk arrival is
     * removed.
     */
    private void pruneStops(List<Stop> current) {
        for (int k = 0; k < current.size(); k++) {
            Route route = current.get(k).getParent();
            if(toStopIds.contains(current.get(k).getId()) && route != null) {
                // finish stop reached on foot
                if (route.getId() == -1) {
                    Route finishRoute = route.getStops().get(route.getBoardingIndex()).getParent();
                    if (finishRoute == null && !finalStopFound) {
                        finalStopFound = true;
                    }
                    else if (finishRoute != null && !finishRoute.getActive() && !finishRoute.isFavorite()) {
                        finishRoute.setFavorite(true);
                    }
                    // prune subsequent
                    else {
                        current.remove(k);
                        // Steps back so that the element shifted into slot k is still checked.
                        k--;
                    }
                }
                else {
                    route.setFavorite(true);
                }
            }
        }
    }

    /**
     * Each start stop gets minute 0 and a null parent, which is how reconstructPath recognises the
     * start. minute is still 0 here, so a 4-minute walk offers minute 5.
     */
    private void seedStartStops() {
        for (int i = 0; i < fromStopIds.size(); i++) {
            // update time from start stop
            Stop stop = stops.get(fromStopIds.get(i));
            // mark started stop
            updateArrival(stop,null, 0);
            expandWalks(stop);
        }
    }

    /**
     * Keeps the earliest arrival: the parent and minute change only when unset or strictly later.
     * A stop at 9 takes an offer of 7, but keeps its first parent on a tie at 9.
     */
    private void updateArrival(Stop stop, Route route, int min) {
        if (stop.getTtypeOnStop() == null || stop.getTtypeOnStop() > min) {
            stop.setParent(route);
            stop.setTtypeOnStop(min);
        }
    }

    /**
     * Returns true when any stop in the list is a finish stop, whether or not it has a parent.
     */
    private boolean hasFinalStop(final List<Stop> stops) {
        for (int j = 0; j < stops.size(); j++) {
            Stop stop = stops.get(j);
            if (this.toStopIds.contains(stops.get(j).getId())) {
                if (stop.getParent() != null) {
                    log.debug("Final stop found! min: " + this.minute + "; finalStop: " + stop.getId() + "; route: " + stops.get(j).getParent().getName());
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the search state kept on the shared static routes and stops. The 480 buckets are
     * twice the 240-minute limit, so minute + 1 stays in range.
     */
    private void reset() {
        for (int i = 0; i < routes.size(); i++) {
            routes.valueAt(i).setBoardingIndex(null);
            routes.valueAt(i).setCursor(null);
            routes.valueAt(i).setFromStopIndex(null);
            routes.valueAt(i).setOperatorId(null);
            routes.valueAt(i).setActive(false);
            routes.valueAt(i).setFavorite(false);
        }
        for (int i = 0; i < stops.size(); i++) {
            stops.valueAt(i).setParent(null);
            stops.valueAt(i).setTtypeOnStop(null);
        }
        this.pendingStops = new ArrayList<Stop>();
        this.finalStopFound = false;

        this.stopsByMinute = new ArrayList<List<Stop>>(480);
        for (int i = 0; i < 480; i++) {
            this.stopsByMinute.add(new LinkedList<Stop>());
        }
    }

    @Override
    protected Void doInBackground(RouteGroup... params) {
        // On a first run or a city change, the tables are loaded and linked.
        if (stops == null || routes == null || city != AppConstants.getCurrentCity()) {
            city = AppConstants.getCurrentCity();
            stops = TransportRepository.getAllStops(host.getActivity());
            routes = TransportRepository.getAllRoutes(host.getActivity());
            TransportRepository.linkRoutesAndStops(host.getActivity(), stops, routes);
        }

        reset();
        // params[0] is the start group and params[1] the finish group.
        RouteGroup groupFrom = params[0];
        RouteGroup groupTo = params[1];
        log.debug(" -------  Stops from: ");
        this.fromStopIds = new ArrayList<Integer>();
        for(Stop stop : groupFrom.getRoutes()) {
            this.fromStopIds.add(stop.getId());
        }
        log.debug(" -------  Stops to: ");
        this.toStopIds = new ArrayList<Integer>();
        for(Stop stop : groupTo.getRoutes()) {
            this.toStopIds.add(stop.getId());
        }
        log.debug(" -------  ");
        // load stops for first minute
        seedStartStops();
        // Seeding must come first so that the start stops, now at minute 0, are filed into bucket
        // 0.
        loadStopsForMinute(0);

        // These are read after seeding, which does not use them; searchMinutes and buildResponse
        // do.
        day = DateTimeManager.getDayOfWeek();
        startTime = DateTimeManager.getMinutesOfDay();
        log.debug("Current day: " + day);
        log.debug("Current time: " + TimeFormatter.formatDuration(startTime));
        searchMinutes();

        return null;
    }

    /**
     * Runs for at most 240 minutes. Once a bucket holds a finish stop, the search runs for ten
     * minutes counting that one. If the finish stop is found at minute 20, it returns with minute
     * 29, and traceRoutes then scans 19 to 28.
     */
    private void searchMinutes() {
        boolean finalDepartmentMinutes = false;
        minute = 0;
        int remainedMinutes = 10;
        while (minute < 240) {
            log.debug("Current minute: " + TimeFormatter.formatDuration(startTime + minute) + "--------------------------------------");
            if (!finalDepartmentMinutes && hasFinalStop(stopsByMinute.get(minute))) {
                finalDepartmentMinutes = true;
            }
            if (finalDepartmentMinutes) {
                remainedMinutes --;
            }
            if (remainedMinutes == 0) {
                return;
            }
            // Stops early when no route is active; the minute moves on first, so traceRoutes
            // also scans this one, where the last route may have filed a finish stop.
            if (!collectReachableRoutes()) {
                minute++;
                return;
            }
            // expandRoutes runs before loadStopsForMinute because it sets the arrival minutes and
            // pending copies that filing reads.
            expandRoutes();
            loadStopsForMinute(minute + 1);
            pruneStops(stopsByMinute.get(minute + 1));
            minute++;
        }
        log.debug("!!!!!!! route was not found");
    }

    /**
     * Follows each active route stop by stop until getNextStopId gives null for the current minute
     * of day. An unfiled stop gets walks and an arrival at minute + 1, with this route as parent.
     * A finish stop instead gets walks and a pending copy, so the shared stop keeps its own
     * earliest arrival.
     */
    private void expandRoutes() {
        Integer routesCount = activeRoutes.size();
        for (int j = 0; j < routesCount; j++) {
            Route route = activeRoutes.get(j);
            while (true) {
                Integer stopId = route.getNextStopId(startTime + minute);
                if (stopId == null) {
                    break;
                }
                Stop currentStop = stops.get(stopId);
                // add walks from stops not scanned yet or from finish stops
                if (!visitedStops.contains(stopId) || toStopIds.contains(stopId)) {
                    expandWalks(currentStop);
                    // finish stop reached: store a copy of it reached by this route
                    if (toStopIds.contains(stopId)) {
                        Stop routeFinish = route.getStops().get(route.getBoardingIndex());
                        // A copy is kept when the boarding stop has no parent or was reached by an
                        // inactive route. Marking this route active makes reconstructPath abandon
                        // any path that meets it earlier.
                        if (routeFinish.getParent() == null || !routeFinish.getParent().getActive()) {
                            Stop movingStop = new Stop(currentStop);
                            activeRoutes.get(j).setActive(true);
                            movingStop.setParent(route);
                            movingStop.setTtypeOnStop(this.minute + 1);
                            this.pendingStops.add(movingStop);
                        }
                    }
                    else {
                        updateArrival(currentStop,route,minute + 1);
                    }
                }
                // stop following the route once it reaches a finish stop or leaves its valid range
                if (!(toStopIds.contains(stopId)) && route.isValidRange()) {
                    continue;
                }
                log.debug("Route " + route.getName() + " was finished. remove from list.");
                activeRoutes.remove(j);
                // The decrements keep j and the loop bound in line with the shortened list.
                j--;
                routesCount--;
                break;
            }
        }
    }

    /**
     * For the current minute, boards each child route of each filed non-finish stop that has not
     * been boarded yet and that GridCodec.validate accepts for the next minute of day. With
     * startTime 480 at minute 3, it checks 484. Returns false, which ends the search, when no
     * route is active afterwards.
     */
    private boolean collectReachableRoutes() {
        boolean hasNext = true;
        Integer min = this.startTime + this.minute + 1;
        List<Stop> minuteStops = this.stopsByMinute.get(this.minute);
        int count = minuteStops.size();
        List<Route> newRoutes = new ArrayList<Route>();
        for (int j = 0; j < count; j++) {
            // for minute we have copy of stops
            // and we shall continue search from last reached stop
            Stop currentStop = stops.get(minuteStops.get(j).getId());
            // A bucket may hold pending copies, so each stop is looked up in the shared table to
            // use the linked stop.
            if (currentStop != null) {
                // do not track outgoing routes from final stop
                if (!toStopIds.contains(currentStop.getId())) {
                    int routesCount = currentStop.getChildren().size();
                    for (int k = 0; k < routesCount; k++) {
                        Route route = currentStop.getChildren().get(k);
                        if(!visitedRoutes.contains(route.getId()) && GridCodec.validate(route, min, day, currentStop)) {
                            newRoutes.add(route);
                            visitedRoutes.add(route.getId());
                        }
                    }
                }
            }
        }

        this.activeRoutes.addAll(newRoutes);
        if (this.activeRoutes.size() == 0) {
            log.debug("Final stop cannot be reached. min:" + this.minute);
            hasNext = false;
        }

        return hasNext;
    }
}
