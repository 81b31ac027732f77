/*
 * Pages through the route options of a route calculation response, one page per option, and each
 * page is a list built by StopListAdapter. The constructor gathers the distinct route ids and stop
 * ids named by the options' points and loads their Route and Stop records once. Every page reuses
 * these tables. Page titles show each option's total time. The first page on construction, and
 * each page selected later, is passed with the stop table to the hosting activity's main fragment.
 */
package unnamed;

import com.pellatec.R;
import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pellatec.bo.jsonmodel.CalculateRouteOptionBO;
import com.pellatec.bo.jsonmodel.CalculateRoutePointBO;
import com.pellatec.bo.jsonmodel.CalculateRouteResponse;
import com.pellatec.frames.MainLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RouteResultsPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private Activity activity;
    CalculateRouteResponse response;
    SparseArray<Route> routes;
    SparseArray<Stop> stops;

    public RouteResultsPagerAdapter(CalculateRouteResponse response, Activity activity) {
        this.response = response;
        this.activity = activity;
        loadRouteData();
        // Runs after the tables are loaded so that page 0's option is shown straight away, because
        // no page-change event fires for the first page. The activity must be a MainLayout for the
        // cast in showRoute.
        showRoute(0);
    }

    private void loadRouteData() {
        List<CalculateRoutePointBO> points;
        List<Integer> routeIds;
        List<Integer> stopIds = new ArrayList<Integer>();
        routeIds = new ArrayList<Integer>();
        routes = new SparseArray<Route>();
        stops = new SparseArray<Stop>();
        for (CalculateRouteOptionBO option : response.getRoutes()) {
            // An option without points adds no ids but still gets a page.
            if (option.getPoints() == null) {
                continue;
            }
            points = option.getPoints();
            for (CalculateRoutePointBO point : points) {
                Integer routeId = point.getRouteIdAsInt();
                if (routeId != null) {
                    routeIds.add(routeId);
                }
                if (point.getStops() != null) {
                    stopIds.addAll(point.getStops());
                }
            }
        }

        // The sets drop duplicate ids so that each route and stop is fetched once; two options
        // riding route 7 give one lookup for 7.
        Set<Integer> stopsSet = new HashSet<Integer>(stopIds);
        Set<Integer> routesSet = new HashSet<Integer>(routeIds);
        routes = TransportRepository.getRoutesByIds(this.activity, new ArrayList<Integer>(routesSet));
        stops = TransportRepository.getStopsByIds(this.activity, new ArrayList<Integer>(stopsSet));
    }

    @Override
    public Object instantiateItem(ViewGroup collection, final int position) {
        LayoutInflater inflater = (LayoutInflater) collection.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.route_details_locked, null);
        ListView lvRouteList = (ListView) layout.findViewById(R.id.locked_routes_details_list);
        // Every page shares the same routes and stops tables; only the option differs from page to
        // page.
        lvRouteList.setAdapter(new StopListAdapter(this.activity, response.getRoutes().get(position), routes, stops));
        collection.addView(layout, 0);

        return layout;
    }

    @Override
    public int getCount() {
        return response.getRoutes().size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        Integer time = response.getRoutes().get(position).getTotalTime();
        String title;
        // A time over 60 goes through TimeFormatter, and -1 prints "?" plus the short minute
        // label. Anything else prints the raw number, so 45 gives a bold "45" followed by the
        // label.
        if (time > 60)
            title = "<b>" + TimeFormatter.formatDuration(time) + "</b> ";
        else if (time == -1)
            title = "<b>?</b> " + activity.getString(R.string.minute_short);
        else
            title = "<b>" + time + "</b> " + activity.getString(R.string.minute_short);

        // Html.fromHtml turns the b tags into bold text.
        return Html.fromHtml(title);
    }

    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // instantiateItem returns the inflated layout itself as the page key, so an identity
        // comparison finds it.
        return view == object;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Keeps the main fragment in step with the page the user swiped to.
        showRoute(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    private void showRoute(int position) {
        ((MainLayout)this.activity).getMainFragment().showRouteResponse(this.response, position, stops);
    }
}
