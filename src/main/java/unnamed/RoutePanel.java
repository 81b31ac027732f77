/*
 * Shows one route's stops in a sliding drawer and keeps its vehicle positions on the map
 * refreshed. A caller sets the route (and optionally a stop) and calls show. Show fills the stop
 * list, asks the main fragment to draw the route, and then sends the first position request
 * through onResume. Each reply goes through RouteResponseListener to parseNetworkResponse, which
 * hands the parsed positions to the main fragment and queues a message that RoutePollHandler turns
 * into the next request 15 seconds later. hide clears the route and removes the pending message.
 */
package unnamed;

import com.pellatec.R;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.pellatec.bo.jsonmodel.GpsPositionVO;
import com.pellatec.bo.jsonmodel.IntegerTypeAdapter;
import com.pellatec.components.OneThirdListView;
import com.pellatec.components.WrappingSlidingDrawer;
import com.pellatec.context.AvenueApplication;
import com.pellatec.frames.MainLayout;

import java.lang.reflect.Type;
import java.util.List;

public class RoutePanel extends BaseRouteFragment {
    final Logger log = LoggerFactory.getLogger(RoutePanel.class);
    final private String title = "Show route";
    /**
     * The what value on refresh messages; onPause removes only messages carrying it.
     */
    private final int requestCode = 12345;
    /**
     * Shared with the request, listener and handler classes. Null means no route is shown, and the
     * polling loop stops at the first step that finds it null.
     */
    Route route;
    /**
     * Passed to the stop adapter as its stopOfDay argument; null makes the adapter use the current
     * minutes of day.
     */
    private Integer selectedStopId;
    /**
     * Index into the route's stops, set by selectStop, or -1 when no stop matches.
     */
    private int selectedStopIndex;
    /**
     * Created with the panel, so its messages run on the thread that built the panel.
     */
    private Handler handler = new RoutePollHandler(this);
    Activity activity;
    private TextView titleView;
    private RelativeLayout contentLayout;
    private WrappingSlidingDrawer drawer;
    private OneThirdListView stopList;
    public RoutePanel(Activity activity, View rootView, Handler h) {
        this.activity = activity;
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.route_simple_panel);
        drawer = (WrappingSlidingDrawer) rootView.findViewById(R.id.drawer);
        ViewUtils.applyRegularFont((TextView)drawer.findViewById(R.id.passengerCount));
        ViewUtils.applyRegularFont((TextView)drawer.findViewById(R.id.stopCount));
        stopList = (OneThirdListView)drawer.findViewById(R.id.stopList);
        titleView = (TextView)contentLayout.findViewById(R.id.commonTitle);
        titleView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.simple_panel_route_header_bg));
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(titleView.getWindowToken(), 0);
    }

    /**
     * Builds a new adapter on every call from the current route and selection, scrolls the list to
     * the selected stop and then calls resetCachedSize on the drawer.
     */
    private void populateStops() {
        RouteStopsAdapter adapter = new RouteStopsAdapter(activity, route, selectedStopIndex, selectedStopId, title);
        stopList.setAdapter(adapter);
        stopList.setOnItemClickListener(adapter);
        stopList.setSelection(selectedStopIndex);
        drawer.resetCachedSize();
        log.debug("Current stop: " + selectedStopIndex);
        ((TextView)drawer.findViewById(R.id.passengerCount)).setText("" + route.getStops().size());
        CheckBox fav = (CheckBox) drawer.findViewById(R.id.fav_button);
        // The listener is removed before setChecked, so restoring the saved state doesn't reach
        // TransportFavoriteListener; the new listener is attached after.
        fav.setOnCheckedChangeListener(null);
        fav.setChecked(FavoritesUtils.isFavoriteRoute(drawer.getContext(), route));
        fav.setOnCheckedChangeListener(new TransportFavoriteListener(drawer.getContext(), route, title));
    }

    public void requestRouteData() {
        if (route == null)
            return;
        // Positions are requested only when the current city has online positions, or when the
        // city has id 1 and the route type is 16. Otherwise nothing is sent and no poll is
        // scheduled, so the refresh loop ends here.
        if (!(AppConstants.getCurrentCity().getOnlinePosition() || AppConstants.getCurrentCity().getId().equals(1) && route.getType().equals(16))) {
            return;
        }
        RouteGpsRequest postRequest = new RouteGpsRequest(
                this,
                1, // POST
                AppConstants.serverUrl("http://transit-api.example/trip"),
                new RouteResponseListener(this),
                new RouteErrorListener(this)
        );
        log.debug("Send request");
        ((AvenueApplication)activity.getApplicationContext()).getRequestQueue().add(postRequest);

    }
    /**
     * Runs for each successful reply while a route is shown, and always schedules the next poll at
     * its end.
     */
    void parseNetworkResponse(String response) {
        if (route == null)
            return;
        log.debug("parseNetworkResponse GPS response: " + response);

        try {
            log.debug("GPS response: " + response);
            GpsListTypeToken typeToken = new GpsListTypeToken(this);
            Type type = typeToken.getType();
            IntegerTypeAdapter integerTypeAdapter = new IntegerTypeAdapter();
            GsonBuilder jsonBuilder = new GsonBuilder();
            // IntegerTypeAdapter is registered for Integer fields, and the token supplies the
            // ArrayList<GpsPositionVO> type.
            List<GpsPositionVO> objects = jsonBuilder.registerTypeAdapter(Integer.class, integerTypeAdapter).create().fromJson(response, type);
            int size = objects.size();
            MainLayout mainLayout = (MainLayout) activity;

            mainLayout.getMainFragment().showGpsPositions(objects);
        } catch (NumberFormatException e){
            Crashlytics.logException(e);
        } catch (JsonSyntaxException e){
            Crashlytics.logException(e);
        }
        // Scheduling after each reply is what keeps the loop going. A failed request reaches
        // RouteErrorListener instead and schedules nothing.
        Message msg = Message.obtain();
        msg.what = requestCode;
        // One poll stays pending, however many replies arrive after show is called again.
        handler.removeMessages(requestCode);
        handler.sendMessageDelayed(msg, 15000);
    }

    /**
     * Maps route type 1 to "2", 4 to "1" and 8 to "3"; any other type gives an empty string, and a
     * null type throws on unboxing.
     */
    static public String toStopCode(Integer routeType){
        switch (routeType.intValue()) {
            case 1:
                return "2";
            case 4:
                return "1";
            case 8:
                return "3";

            default:
                return "";
        }
    }



    @Override
    public void show() {
        // Without a route or a stop list, the panel backs out through the activity instead of
        // showing.
        if (route == null || route.getStops() == null){
            ((MainLayout)activity).onBackPressed();
            return;
        }
        // Stops are populated before onResume, which sends the first position request.
        populateStops();
        titleView.setText(route.getName());
        contentLayout.setVisibility(View.VISIBLE);
        ((MainLayout)activity).getMainFragment().showRoute(route, 0);

        onResume();
    }

    @Override
    public void hide() {
        // Clearing the route first means a reply already in flight is dropped by the null checks
        // in the listener and in parseNetworkResponse.
        route = null;
        contentLayout.setVisibility(View.GONE);
        ((MainLayout)activity).getMainFragment().hideRoute();
        onPause();
    }

    @Override
    public void onPause() {
        // Stop refresh
        handler.removeMessages(requestCode);
        drawer.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        // set the drawer content visible
        drawer.setVisibility(View.VISIBLE);
        // Each resume sends a request at once, and its reply schedules the next poll, so polling
        // restarts here after onPause removed it.
        requestRouteData();
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public void setStopId(Integer stopId){
        selectedStopId = stopId;
    }

    /**
     * Must run after setRoute and before show, since it reads route and populateStops uses the
     * index. For stops with ids 7, 9 and 12, selectStop(9) sets index 1; an id not on the route,
     * or a negative one, leaves -1.
     */
    public void selectStop(int stopId) {
        // Reset first, so an old index never survives a failed lookup.
        selectedStopIndex = -1;
        if (route == null || stopId < 0) {
            return;
        }
        int count = route.getStops().size();
        for (int i = 0; i < count; i++) {
            // Integer equals against the boxed int compares values, not references.
            if (route.getStops().get(i).getId().equals(stopId)) {
                selectedStopIndex = i;
                break;
            }
        }
    }

    @Override
    public String getTitle() {
        return title;
    }
}
