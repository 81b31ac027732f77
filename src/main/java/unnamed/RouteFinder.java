/*
 * Runs the route search screen on views found in a shared root view. Typing into the focused FROM
 * or TO field searches stops by name. Choosing a suggestion, or a stop id passed to
 * setPlaceById(), stores a RouteGroup in the application's RoutePointManager, and refreshFields()
 * turns its points into field hints and the search button's visibility. The search button queues a
 * RouteRequest behind a progress dialog. handleRouteResponse() parses the reply with Gson, and
 * showRoutes() fills the pager, the tab indicator and the favorite checkbox. show() registers
 * updateHandler with the point manager, and hide() removes it and resets the points.
 */
package unnamed;

import com.pellatec.R;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatec.bo.jsonmodel.CalculateRouteOptionBO;
import com.pellatec.bo.jsonmodel.CalculateRoutePointBO;
import com.pellatec.bo.jsonmodel.CalculateRouteResponse;
import com.pellatec.bo.jsonmodel.IntegerTypeAdapter;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.pellatec.components.WrappingSlidingDrawer;
import com.pellatec.context.AvenueApplication;
import com.pellatec.frames.MainLayout;
import com.viewpagerindicator.TabPageIndicator;

import org.mapsforge.core.model.LatLong;

import java.util.ArrayList;
import java.util.List;

/**
 * Route search screen: picks FROM and TO points, requests routes, then swaps the search panel for
 * the result pager in the drawer. Between show() and hide() it listens for point changes.
 */
public class RouteFinder extends BaseRouteFragment implements TextWatcher, AdapterView.OnItemClickListener {
    /**
     * Holds the FROM and TO inputs; showSearchPanel() shows it, and showRoutes() and hide() hide
     * it.
     */
    private LinearLayout searchPanel;
    
	/**
	 * Result drawer that also holds the favorite checkbox; it becomes visible only in showRoutes()
	 * after at least one route is found.
	 */
	private WrappingSlidingDrawer drawer;
    
    /**
     * Shared through the application object, so the chosen points outlive this screen until hide()
     * calls reset().
     */
    private RoutePointManager routePlanner;
    
    /**
     * Package-private so DismissPromoListener can find the promo banner in it.
     */
    View rootView;
    
    /**
     * Non-null only between showProgress() and hideProgress().
     */
    public ProgressDialog progressDialog;

	private ImageView indicatorView;
	
	private EditText fromField;
	private EditText toField;
	
	private Button searchButton;
	
	private ListView suggestionList;

	private InputMethodManager inputMethodManager;
	
	private List<SearchResult> searchResults;
	
	/**
	 * Serves both as the screen title and as the label handed to RouteFavoriteListener for a saved
	 * stop pair.
	 */
	private final String title = "Find route";
	
	/**
	 * Package-private because the listener classes reach the application and its settings through
	 * it.
	 */
	Activity activity;
	
	final Logger log = LoggerFactory.getLogger(RouteFinder.class);
	
	/**
	 * Backs the suggestion list; onItemClick reads the clicked row from it, so it stays open until
	 * the next search replaces it.
	 */
	private Cursor suggestions;
	
	/**
	 * Created with the Looper of the thread that builds this screen, so its messages run there;
	 * show() registers it with the point manager and hide() removes it.
	 */
	private Handler updateHandler = new RefreshHandler(this);
	
	/**
	 * Added to a route sheet in show() and removed in showRoutes() and hide(), so sheet messages
	 * can select a stop only while the search panel is in use.
	 */
	private Handler routeHandler = new RouteMessageHandler(this);
	
    /**
     * Finds every view in rootView and wires the listeners. refreshFields() runs last, so the
     * hints and the search button already show any points the shared manager holds.
     */
    public RouteFinder(Activity activity, Handler updateHandler, View rootView) {
    	this.activity = activity;
    	this.rootView = rootView;
    	
    	// Must follow the activity assignment above, because setupPromoBanner() reads the settings
    	// through activity.
    	setupPromoBanner(rootView);
    	
    	indicatorView = (ImageView)rootView.findViewById(R.id.routeButton);
    	searchPanel = (LinearLayout)rootView.findViewById(R.id.searchPanel);
    	searchButton = (Button)rootView.findViewById(R.id.searchButton);
    	drawer = (WrappingSlidingDrawer)rootView.findViewById(R.id.calculated_route_panel_wrapper);
    	ViewUtils.applyRegularFont(searchButton);
    	routePlanner = ((AvenueApplication)activity.getApplicationContext()).getRoutePointManager();
    	inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);

    	
        fromField = (EditText)rootView.findViewById(R.id.from);
        toField = (EditText)rootView.findViewById(R.id.to);
        
        suggestionList = (ListView)rootView.findViewById(R.id.suggestionList);
        
        fromField.setOnFocusChangeListener(new FieldFocusListener(fromField, toField, activity, Direction.FROM));
        toField.setOnFocusChangeListener(new FieldFocusListener(toField, fromField, activity, Direction.TO));
        
        fromField.setOnClickListener(new FieldClickListener(fromField, activity));
        toField.setOnClickListener(new FieldClickListener(toField, activity));
        
        // Input type 0 is InputType.TYPE_NULL, which gives the fields no text input type, so focus
        // by itself does not set up keyboard typing.
        fromField.setInputType(0);
        toField.setInputType(0);
        
        // Both fields share this one watcher; afterTextChanged() uses focus to tell which field's
        // text to search with.
        fromField.addTextChangedListener(this);
        toField.addTextChangedListener(this);
        
        suggestionList.setOnItemClickListener(this);
        
        // FROM starts focused, so the first chosen suggestion is stored as the FROM point.
        fromField.requestFocus();
        
        searchButton.setOnClickListener(new SearchClickListener(this));
        
        refreshFields();
    }
    
    /**
     * Shows the banner and wires its close button only when settings exist and the hint is
     * enabled; otherwise the banner keeps its layout visibility.
     */
    private void setupPromoBanner(View rootView) {
    	GeneralSettings settings = ((AvenueApplication)activity.getApplicationContext()).getGeneralSettings();
    	if (settings != null && settings.getHintEnabled()) {
    		((LinearLayout)rootView.findViewById(R.id.freePromo)).setVisibility(View.VISIBLE);
	    	((ImageView)rootView.findViewById(R.id.freeStopPromoClose)).setOnClickListener(new DismissPromoListener(this));
    	}
	}

	/**
	 * Loads the stop, groups it with the stops near its coordinates into a RouteGroup placed at
	 * the stop, and hands that to the point manager; an unknown id changes nothing.
	 */
	public void setPlaceById(int id) {
        Stop stop = TransportRepository.getStop(activity, id, false);

        if (stop == null)
        	return;
        
        List<Stop> stops = MapHelper.findNearbyStops(new LatLong(stop.getLat(), stop.getLng()), activity);
        
        RouteGroup rg = new RouteGroup(stops);
        rg.setLatitude(stop.getLat());
        rg.setLongitude(stop.getLng());
        
        routePlanner.onPointSelected(rg);
    }
	
	/**
	 * Each field shows its point's route names as a hint, or an empty hint when that point is
	 * unset.
	 */
	final void refreshFields() {
		RouteGroup from_rg = routePlanner.getPointOfType(Direction.FROM);
		fromField.setHint(from_rg != null ? from_rg.getRouteNames() : "");
		// Clearing the text fires afterTextChanged(), so a focused field runs a stop search with
		// an empty filter.
		fromField.setText("");
        
        RouteGroup to_rg = routePlanner.getPointOfType(Direction.TO);
        toField.setHint(to_rg != null ? to_rg.getRouteNames() : "");
        toField.setText("");
        
        // Search needs both points and both locations; for example, FROM set with a location but
        // TO null hides the button.
        if (to_rg != null && to_rg.hasLocation() && from_rg != null && from_rg.hasLocation())
        	searchButton.setVisibility(View.VISIBLE);
        else
        	searchButton.setVisibility(View.GONE);
        
        // Focus moves only from one field to the other, to the side the point manager names; if
        // neither field has focus, nothing moves.
        if (fromField.hasFocus() && routePlanner.getAutofocusType() == Direction.TO)
        	toField.requestFocus();
        else if (toField.hasFocus() && routePlanner.getAutofocusType() == Direction.FROM)
        	fromField.requestFocus();
	}
	
	/**
	 * Local route path: passes the current FROM and TO points to a RouteSearchTask, in that order.
	 */
	public void calculateRoute() {
		RouteSearchTask rst = new RouteSearchTask(this);
		
		rst.execute(routePlanner.getPointOfType(Direction.FROM), routePlanner.getPointOfType(Direction.TO));
	}
	
	/**
	 * The search button is shown only when both points have a location, so the request normally
	 * gets two located points.
	 */
	public void requestRoute() {
    	RouteGroup fromRoute = routePlanner.getPointOfType(Direction.FROM);
    	RouteGroup toRoute = routePlanner.getPointOfType(Direction.TO);
    	
    	RouteRequest rr = new RouteRequest(fromRoute, toRoute, new RouteResponseCallback(this), new RouteErrorCallback(this));
    	
    	// The dialog is shown before queuing so that either callback's call to hideProgress()
    	// always has a dialog to dismiss.
    	showProgress();
		((AvenueApplication)activity.getApplicationContext()).getRequestQueue().add(rr);
	}
	
	// Falls back to calculateRoute() when the response is missing or cannot be parsed.
	final void handleRouteResponse(String response) {
		// Dismissed first, so the dialog closes on every path, including the fallback.
		hideProgress();
		
		if (response != null) {
			log.debug(response);
			try {
				IntegerTypeAdapter ita = new IntegerTypeAdapter();
				// A new Gson with the custom Integer adapter is built for each response.
				CalculateRouteResponse routeResponse = new GsonBuilder().registerTypeAdapter(Integer.class, ita).create()
						.fromJson(response, CalculateRouteResponse.class);
				
				// Gson returns null for an empty body, which falls through to calculateRoute().
				if (routeResponse != null) {
					showRoutes(routeResponse);
					// A parsed response ends here even with no routes, because showRoutes() then
					// shows the no-routes alert itself.
					return;
				}
			} catch (JsonSyntaxException ex) {
				// A malformed body is logged and then handled the same way as a missing one.
				AppLogger.logException(ex);
			}
		}
		
		calculateRoute();
	}
	
	/**
	 * A parse failure or an empty response is only logged or skipped here; unlike
	 * handleRouteResponse() there is no fallback to calculateRoute().
	 */
	public void parseRouteResponse(String response) {
		try {
			IntegerTypeAdapter ita = new IntegerTypeAdapter();
			
			CalculateRouteResponse routeResponse = new GsonBuilder().registerTypeAdapter(Integer.class, ita).create()
					.fromJson(response, CalculateRouteResponse.class);
			if (routeResponse != null)
				showRoutes(routeResponse);
		} catch (JsonSyntaxException ex) {
			AppLogger.logException(ex);
		}
	}
	
	/**
	 * Shows an indeterminate, non-cancelable spinner with the loading text, so the user can't
	 * close it before hideProgress() runs.
	 */
	private void showProgress() {
		progressDialog = new ProgressDialog(activity);
    	progressDialog.setMessage(activity.getResources().getString(R.string.loading_message));
    	progressDialog.setIndeterminate(true);
    	progressDialog.setCancelable(false);
    	progressDialog.show();
	}

	/**
	 * The null check makes repeat calls harmless; clearing the field records that no dialog is
	 * open.
	 */
	private void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	public void showRoutes(CalculateRouteResponse response) {
		// A null or empty route list shows the alert and leaves the search panel as it is.
		if (response.getRoutes() == null || response.getRoutes().size() == 0) {
			showNoRoutesError();
			return;
		}
		
		RouteSheet rs = getRouteSheet();
		if (rs != null) {
			rs.setEnabled(false);
			rs.removeHandler(routeHandler);
		}
		
		TextView bestRouteIndicator = (TextView)activity.findViewById(R.id.bestRouteIndicator);
		ViewUtils.applyRegularFont(bestRouteIndicator);
		// Shows the route count as text; for example, 3 routes shows "3".
		bestRouteIndicator.setText(response.getRoutes().size() + "");

		// The stop pair is the first stop of the first point of the first route and the last stop
		// of the last point of the last route. Example: 3 routes gives lastRouteIndex 2; if route 2
		// has 4 points, lastPointIndex is 3; if point 3 has 2 stops, lastStopIndex is 1. Any empty
		// points or stops list throws here.
		Integer fromStopId = response.getRoutes().get(0).getPoints().get(0).getStops().get(0);
		Integer lastRouteIndex = response.getRoutes().size() - 1;
		Integer lastPointIndex = response.getRoutes().get(lastRouteIndex).getPoints().size() - 1;
		Integer lastStopIndex = response.getRoutes().get(lastRouteIndex).getPoints().get(lastPointIndex).getStops().size() - 1;
		Integer toStopId = response.getRoutes().get(lastRouteIndex).getPoints().get(lastPointIndex).getStops().get(lastStopIndex);
		
		CheckBox favoriteBox = (CheckBox) drawer.findViewById(R.id.favoriteFlag);
		// The saved state is restored with no listener, so restoring it records nothing.
		favoriteBox.setOnCheckedChangeListener(null);
		favoriteBox.setChecked(FavoritesUtils.isFavoriteStopPair(activity, new Integer[]{fromStopId, toStopId}));
		// A new listener is built for each result, so later toggles act on this result's stop
		// pair.
		favoriteBox.setOnCheckedChangeListener(new RouteFavoriteListener(activity, new Integer[]{fromStopId, toStopId}, title));
		
		// The adapter gets the whole response and also receives page changes through the indicator
		// below.
		RouteResultsPagerAdapter routeAdapter = new RouteResultsPagerAdapter(response, activity);
		
		ViewPager  mViewPager = (ViewPager)activity.findViewById(R.id.main_view_pager);
		mViewPager.setAdapter(routeAdapter);
		
		drawer.setVisibility(View.VISIBLE);
		
		drawer.resetCachedSize();
    	drawer.expandContent();

		// The indicator is bound only after the pager has its adapter, starts on the first route,
		// and passes page changes to routeAdapter.
		TabPageIndicator mIndicator = (TabPageIndicator)activity.findViewById(R.id.indicator);
		mIndicator.setViewPager(mViewPager);
		mIndicator.setCurrentItem(0);
		mIndicator.notifyDataSetChanged();
		mIndicator.setOnPageChangeListener(routeAdapter);
		
		LinearLayout directionsWrapper = (LinearLayout)activity.findViewById(R.id.directionsWrapper);
		directionsWrapper.setVisibility(View.VISIBLE);
		
		// Results replace the search panel; showSearchPanel() reverses this.
		searchPanel.setVisibility(View.GONE);
		searchButton.setVisibility(View.GONE);
    }

	private void showNoRoutesError() {
		// A non-cancelable alert on a Holo Light themed context, so only its OK button closes it.
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light));
		builder.setMessage(R.string.no_routes_found)
		       .setCancelable(false)
		       .setNegativeButton(android.R.string.ok, new DialogClickListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	// No route sheet is attached, so this always returns null.
	private RouteSheet getRouteSheet() {
		return null;
	}
	
    /**
     * Starts a fresh result list, returns to the search panel and refreshes the fields from the
     * points the manager already holds.
     */
    @Override
	public void show() {
		RouteSheet rs = getRouteSheet();
		if (rs != null) {
			rs.setEnabled(true);
			rs.addHandler(routeHandler);
		}
		
		indicatorView.setVisibility(View.VISIBLE);
    	routePlanner.addListener(updateHandler);
    	
    	searchResults = new ArrayList<SearchResult>();
    	showSearchPanel();
    	refreshFields();
	}

	/**
	 * Goes back from results to input: hides the drawer, focuses FROM and shows the main
	 * fragment's wait indicator.
	 */
	public void showSearchPanel() {
		searchPanel.setVisibility(View.VISIBLE);
		
		drawer.setVisibility(View.GONE);
		
		fromField.requestFocus();
		
		showWaitIndicator();
	}

	/**
	 * reset() clears both points in the shared manager, so the next show() starts empty; removing
	 * the listener stops point changes from refreshing this hidden screen.
	 */
	@Override
    public void hide() {
    	RouteSheet rs = getRouteSheet();
		if (rs != null) {
    		rs.setEnabled(false);
    		rs.removeHandler(routeHandler);
		}
		
		routePlanner.reset();
    	
    	searchButton.setVisibility(View.GONE);
    	indicatorView.setVisibility(View.GONE);
    	routePlanner.removeListener(updateHandler);
    	searchPanel.setVisibility(View.GONE);
    	drawer.setVisibility(View.GONE);
    	
    	hideWaitIndicator();
	}

	/**
	 * Casts the activity to MainLayout; any other activity throws ClassCastException here.
	 */
	private void showWaitIndicator() {
		((MainLayout)getActivity()).getMainFragment().showWaitIndicator();
	}
	
	private void hideWaitIndicator() {
		((MainLayout)getActivity()).getMainFragment().hideWaitIndicator();
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * Searches with the focused field's whole text, not the changed span; a change while neither
	 * field has focus runs no search.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (fromField.isFocused())
			filterSuggestions(fromField.getText().toString());
		else if (toField.isFocused())
			filterSuggestions(toField.getText().toString());
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	/**
	 * Closes the previous cursor before searching again. A null or empty result hides the list;
	 * otherwise a new adapter over the new cursor is shown.
	 */
	private void filterSuggestions(String filter) {
		if (suggestions != null)
			suggestions.close();
		suggestions = TransportRepository.searchStopsByName(activity, filter);
		if (suggestions == null || suggestions.getCount() == 0)
			suggestionList.setVisibility(View.GONE);
		else {
			suggestionList.setAdapter(new StopCursorAdapter(activity, suggestions, false));
			suggestionList.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public String getTitle() {
		return title;
	}

	public Activity getActivity() {
		return activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row position maps straight to the cursor row, so this relies on the list still
		// showing the current suggestions cursor.
		suggestions.moveToPosition(position);
		
		// Collects every stop that has the clicked name into one group, so a name shared by
		// several stops gives one point.
		List<Stop> stops = TransportRepository.getStopsByName(activity,  suggestions.getString(StopCursorAdapter.columnIndex));
		RouteGroup rg = new RouteGroup(stops);
		
		// Stored as FROM or TO according to which field has focus; a group with no location is not
		// stored, but the map below still centers on its coordinates.
		if (rg.hasLocation())
			routePlanner.changePointType(rg, fromField.isFocused() ? Direction.FROM : Direction.TO);
		
		((MainLayout)getActivity()).getMainFragment().showCoordinates(rg.getLatitude(), rg.getLongitude());
		
		// Runs even when no point was stored, so the next focus change in refreshFields() follows
		// the manager's current choice.
		routePlanner.updateAutofocus();
		
		EditText et = fromField.isFocused() ? fromField : toField;
		inputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
		suggestionList.setVisibility(View.GONE);
	}
}
