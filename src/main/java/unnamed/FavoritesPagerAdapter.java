/*
 * Backs the three favorites pages: stops at position 0, routes at position 1, and stop pairs at
 * any later position. reload pulls all three lists from the provider settings through
 * FavoritesUtils and then notifies the pager. Because every page reports POSITION_NONE, each page
 * is destroyed and rebuilt from the new lists. A page is either an empty-state layout or a
 * RecyclerView whose adapter a page factory builds from this object's fields, with drag-to-reorder
 * attached when the adapter accepts moves.
 */
package unnamed;

import com.pellatec.R;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellatec.context.AvenueApplication;

import java.util.ArrayList;
import java.util.List;

public class FavoritesPagerAdapter extends PagerAdapter {

    /**
     * These three lists stay null until reload has run.
     */
    ArrayList<Route> transports;
    ArrayList<Integer[]> routes;
    List<Stop> stops;
    /**
     * The listeners built by the page factories read the handler and activity from here.
     */
    Handler handler;
    Activity activity;
    String tag;

    public FavoritesPagerAdapter(Activity activity, Handler handler, String tag) {
        this.activity = activity;
        this.handler = handler;
        this.tag = tag;
    }

    public void reload() {
        ProviderSettings settings = ((AvenueApplication)activity.getApplicationContext()).getProviderSettings();
        stops = FavoritesUtils.reloadFavoriteStops(activity, settings.getSelectedStops());
        transports = FavoritesUtils.reloadFavoriteRoutes(activity, settings.getFavorites());
        routes = FavoritesUtils.filterValidStopPairs(activity, settings.getCalculatePairs());
        // The pager then asks getItemPosition, which answers POSITION_NONE, so every page is
        // rebuilt against the lists just loaded.
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = null;
        if (position == 0) {
            page = createStopsPage(container);
        } else if (position == 1) {
            page = createTransportsPage(container);
        } else {
            page = createRoutesPage(container);
        }
        return page;
    }

    private View createStopsPage(ViewGroup container) {
        return createPage(container, stops, R.layout.layout_empty_stops,
                new StopsPageFactory(this));
    }

    private View createTransportsPage(ViewGroup container) {
        return createPage(container, transports, R.layout.layout_empty_transport,
                new TransportsPageFactory(this));
    }

    private View createRoutesPage(ViewGroup container) {
        return createPage(container, routes, R.layout.layout_empty_routes,
                new RoutesPageFactory(this));
    }
    /**
     * The data list only decides between the empty layout and the list layout. The factory reads
     * the owner's field again when it builds the adapter.
     */
    private <Data> View createPage(ViewGroup container, List<Data> data, int emptyLayout, DataSupplier<RecyclerView.Adapter<RecyclerView.ViewHolder>> adapterFactory) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        if (CollectionUtils.isNullOrEmpty(data)) {
            View emptyPage = inflater.inflate(emptyLayout, container, false);
            // Added at index 0 of the container; the returned view is also the page object
            // compared in isViewFromObject.
            container.addView(emptyPage, 0);
            return emptyPage;
        }

        View listPage = inflater.inflate(R.layout.layout_recycler, container, false);
        RecyclerView recyclerView = (RecyclerView) listPage.findViewById(R.id.recycler);

        // The divider follows the layout manager's orientation. It is skipped when the drawable
        // can't be loaded.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        Drawable dividerDrawable = ContextCompat.getDrawable(activity, R.drawable.divider);
        if (dividerDrawable != null) {
            DividerItemDecoration divider = new DividerItemDecoration(activity, layoutManager.getOrientation());
            divider.setDrawable(dividerDrawable);
            recyclerView.addItemDecoration(divider);
        }
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = adapterFactory.get();
        recyclerView.setAdapter(adapter);
        // The three adapters the factories build all implement OnItemMoveListener, so each list
        // page gets a drag helper. Adapters that don't implement it get none.
        if (adapter instanceof OnItemMoveListener) {
            ItemTouchHelper movementHelper = new ItemTouchHelper(new RouteDragCallback(this, (OnItemMoveListener)adapter));
            movementHelper.attachToRecyclerView(recyclerView);
        }

        // Index 0 puts the page first among the container's children, the same as the empty page.
        container.addView(listPage, 0);
        return listPage;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because every page object is the View added in instantiateItem.
        container.removeView((View)object);
    }

    @Override
    public int getCount() { return 3;  }

    @Override
    public int getItemPosition(Object object) {
        // No page is ever kept across a data change, so reload rebuilds all three pages rather
        // than only the ones that changed.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
