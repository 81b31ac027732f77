package com.pellatec.bo.jsonmodel;

import java.util.ArrayList;

/**
 * Answer of a route calculation: the trip options, best first.
 */
public class CalculateRouteResponse {
	private ArrayList<CalculateRouteOptionBO> routes;

	public ArrayList<CalculateRouteOptionBO> getRoutes() {
		return routes;
	}
}
