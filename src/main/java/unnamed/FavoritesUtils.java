/*
 * Keeps three favorite lists in the application's provider settings: selected stop ids, favorite
 * routes and calculate stop pairs. Each add or remove edits the list returned by
 * getProviderSettings() in place and then calls saveProviderSettings() to persist it. Routes match
 * on number, type and kind, and pairs match element by element, so add methods skip entries
 * already present. Reload methods turn stored entries into full objects through
 * TransportRepository. Save methods rebuild a stored list from a caller's list, keeping only
 * entries the settings still hold.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.content.Context;
import android.util.SparseArray;

import com.pellatec.context.AvenueApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility method class
 */
public abstract class FavoritesUtils
{
	private static final Logger log = LoggerFactory.getLogger(FavoritesUtils.class);

	// reload favorite stops
	public static List<Stop> reloadFavoriteStops(Context context, List<Integer> stopIds)
	{
		log.debug("Reload favorite stops");
		// Each id is looked up in order; ids with no stop (null) are skipped, so the result keeps
		// stopIds' order but can be shorter.
		List<Stop> stops = new ArrayList<Stop>();
		for(int i = 0; i<stopIds.size(); i++)
		{
			Stop stop = TransportRepository.getStop(context, stopIds.get(i), true);
			if (stop != null)
				stops.add(stop);
		}
		return stops;
	}

	// Check if stop selected
	public static boolean isFavoriteStop(Context context, Integer stopId)
	{
		// Reads the provider settings' live selected-stop list, so the answer reflects changes made by
		// the add and remove methods below.
		return ((AvenueApplication) context.getApplicationContext()).getProviderSettings().getSelectedStops().contains(stopId);
    }
    
	// Select stop
	public static void addFavoriteStop(Context context, Integer stopId)
	{
		ProviderSettings providerSettings = ((AvenueApplication) context.getApplicationContext()).getProviderSettings();
		// The contains check keeps ids unique and saves the provider settings only when the selection
		// actually changes.
		if (!providerSettings.getSelectedStops().contains(stopId))
		{
			providerSettings.getSelectedStops().add(stopId);
			((AvenueApplication) context.getApplicationContext()).saveProviderSettings();
		}
    }
    
	// Deselect stop
	public static void removeFavoriteStop(Context context, Integer stopId)
	{
		ProviderSettings providerSettings = ((AvenueApplication) context.getApplicationContext()).getProviderSettings();
		if (providerSettings.getSelectedStops().contains(stopId))
		{
			// stopId is an Integer, so this calls List.remove(Object) and removes the equal id; an
			// int argument would remove by position instead.
			providerSettings.getSelectedStops().remove(stopId);
			((AvenueApplication) context.getApplicationContext()).saveProviderSettings();
		}
    }
    
    // Save favorite stops
    public static void saveFavoriteStops(Context context, List<Stop> favoriteStops)
    {
    	ProviderSettings providerSettings = ((AvenueApplication) context.getApplicationContext()).getProviderSettings();
    	// Ids are collected in favoriteStops' order. For example, stops with ids 7, 3, 9 and a
    	// selection of {3, 7} store [7, 3]. Selected ids absent from favoriteStops are dropped.
    	List<Integer> favoriteStopsIds = new ArrayList<Integer>();
    	// Stops unmarked in the list stay out
    	for (int i = 0; i<favoriteStops.size(); i++)
    		if (providerSettings.getSelectedStops().contains(favoriteStops.get(i).getId()))
    			favoriteStopsIds.add(favoriteStops.get(i).getId());
    	// The filter above reads the old selection, so it must run before this replacement.
    	providerSettings.setSelectedStops(favoriteStopsIds);
    	((AvenueApplication) context.getApplicationContext()).saveProviderSettings();
    }
    
    // reload favorite routes
    public static ArrayList<Route> reloadFavoriteRoutes(Context context, List<Route> favoriteRoutes)
    {
    	log.debug("Reload favorite routes");
		ArrayList<Route> favoriteFullRoutes = new ArrayList<Route>();
    	for (int i = 0; i<favoriteRoutes.size(); i++)
    	{
    		Route route = favoriteRoutes.get(i);
    		// All stored routes with the same number, type and kind are fetched. Only the first
    		// with isSpecialKind() true, in SparseArray key order, is kept. A favorite with no
    		// such route adds nothing.
    		SparseArray<Route> routes = TransportRepository.getRoutesByNumberAndType(context, route.getNumber(), route.getType(), route.getKind());

    		for (int j = 0; j<routes.size(); j++)
    		{
    			Route r = routes.valueAt(j);
    			if (r.isSpecialKind())
    			{
    				favoriteFullRoutes.add(r);
    				break;
    			}
    		}
    	}
    	return favoriteFullRoutes;
    }
    
    // Check if route selected
    public static boolean isFavoriteRoute(Context context, Route route)
    {
    	// Matching uses equals on number, type and kind, not object identity, so a freshly loaded
    	// Route with the same three values counts as a favorite.
    	List<Route> favoriteRoutes = ((AvenueApplication) context.getApplicationContext()).getProviderSettings().getFavorites();
		for (int i = 0; i<favoriteRoutes.size(); i++)
		{
			if (route.getNumber().equals(favoriteRoutes.get(i).getNumber()) &&
				route.getType().equals(favoriteRoutes.get(i).getType()) &&
				route.getKind().equals(favoriteRoutes.get(i).getKind()))
			return true;
		}
		return false;
    }
    
    // Select route
    public static void addFavoriteRoute(Context context, Route route)
    {
    	ProviderSettings providerSettings = ((AvenueApplication) context.getApplicationContext()).getProviderSettings();
    	if (!isFavoriteRoute(context, route))
    	{
    		// getFavorites() is changed in place; the saveProviderSettings() below is what stores
    		// the new entry.
    		providerSettings.getFavorites().add(route);
    		((AvenueApplication) context.getApplicationContext()).saveProviderSettings();
    	}
    }
    
    // Deselect route
    public static void removeFavoriteRoute(Context context, Route route)
    {
    	// Settings are saved whether or not any entry matched.
    	ProviderSettings providerSettings = ((AvenueApplication) context.getApplicationContext()).getProviderSettings();
    	List<Route> favoriteRoutes = providerSettings.getFavorites();
		for (int i = 0; i<favoriteRoutes.size(); i++)
		{
			if (route.getNumber().equals(favoriteRoutes.get(i).getNumber()) &&
				route.getType().equals(favoriteRoutes.get(i).getType()) &&
				route.getKind().equals(favoriteRoutes.get(i).getKind()))
				providerSettings.getFavorites().remove(i);
		}
		((AvenueApplication) context.getApplicationContext()).saveProviderSettings();
    }
    
    // Save favorite routes
    public static void saveFavoriteRoutes(Context context, List<Route> favoriteFullRoutes)
    {
    	// The routes passed in replace the stored ones, but only those matching a stored favorite.
    	// The filter reads the old list, so it runs before setFavorites.
    	ProviderSettings providerSettings = ((AvenueApplication) context.getApplicationContext()).getProviderSettings();
    	List<Route> favoriteRoutes = new ArrayList<Route>();
    	for (int i = 0; i<favoriteFullRoutes.size(); i++)
    		if (isFavoriteRoute(context, favoriteFullRoutes.get(i)))
    			favoriteRoutes.add(favoriteFullRoutes.get(i));
    	providerSettings.setFavorites(favoriteRoutes);
    	((AvenueApplication) context.getApplicationContext()).saveProviderSettings();
    }
    
    // filter valid stop pairs
    public static ArrayList<Integer[]> filterValidStopPairs(Context context, List<Integer[]> calculatePairs)
    {
    	// Index 0 and 1 are the two stop ids. A pair is kept only if both resolve to a stop. The
    	// provider settings are not changed here.
    	ArrayList<Integer[]> validPairs = new ArrayList<Integer[]>();
    	for (int i = 0 ; i<calculatePairs.size(); i++)
    	{
    		if (TransportRepository.getStop(context, calculatePairs.get(i)[0], false) != null &&
    			TransportRepository.getStop(context, calculatePairs.get(i)[1], false) != null)
    			validPairs.add(calculatePairs.get(i));
    	}
    	return validPairs;
    }

    // Check if stop pair calculated
	public static boolean isFavoriteStopPair(Context context, Integer[] pair)
	{
		// Order matters: (a, b) and (b, a) are different pairs.
		List<Integer[]> calculatePairs = ((AvenueApplication) context.getApplicationContext()).getProviderSettings().getCalculatePairs();
		for(int i = 0; i<calculatePairs.size(); i++)
		{
			if (pair[0].equals(calculatePairs.get(i)[0]) && pair[1].equals(calculatePairs.get(i)[1]))
				return true;
		}
		return false;
    }
    
	// Add calculate pair
	public static void addFavoriteStopPair(Context context, Integer[] pair)
	{
		ProviderSettings providerSettings = ((AvenueApplication) context.getApplicationContext()).getProviderSettings();
		if (!isFavoriteStopPair(context, pair))
		{
			// The caller's array itself is stored, so later changes to it alter the saved pair.
			providerSettings.getCalculatePairs().add(pair);
			((AvenueApplication) context.getApplicationContext()).saveProviderSettings();
		}
    }
    
	// Remove calculate pair
	public static void removeFavoriteStopPair(Context context, Integer[] pair)
	{
		// As with routes, settings are saved even when no pair matched.
		ProviderSettings providerSettings = ((AvenueApplication) context.getApplicationContext()).getProviderSettings();
		List<Integer[]> calculatePairs = providerSettings.getCalculatePairs();
		for(int i = 0; i<calculatePairs.size(); i++)
		{
			if (pair[0].equals(calculatePairs.get(i)[0]) && pair[1].equals(calculatePairs.get(i)[1]))
				providerSettings.getCalculatePairs().remove(i);
		}
		((AvenueApplication) context.getApplicationContext()).saveProviderSettings();
	}
    
    // Save calculate pairs
    public static void saveFavoriteStopPairs(Context context, List<Integer[]> calculatePairs)
    {
    	ProviderSettings providerSettings = ((AvenueApplication) context.getApplicationContext()).getProviderSettings();
    	List<Integer[]> pairs = new ArrayList<Integer[]>();
    	for (int i = 0; i<calculatePairs.size(); i++)
    		if (isFavoriteStopPair(context, calculatePairs.get(i)))
    			pairs.add(calculatePairs.get(i));
    	providerSettings.setCalculatePairs(pairs);
    	((AvenueApplication) context.getApplicationContext()).saveProviderSettings();
    }
}
