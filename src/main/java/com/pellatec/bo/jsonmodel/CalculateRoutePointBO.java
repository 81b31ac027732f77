/*
 * Holds one route segment that Gson reads from JSON: the route id as text, the times at which the
 * from and to stops are reached, a length value and a list of stop numbers. The stops field has no
 * @SerializedName, so Gson matches it by its field name.
 */
package com.pellatec.bo.jsonmodel;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class CalculateRoutePointBO {

	@SerializedName(value="route")
	private String routeId;
	
	@SerializedName(value="stopFromReachedAtTime")
	private Integer stopFromReachedAtTime;
	
	@SerializedName(value="stopToReachedAtTime")
	private Integer stopToReachedAtTime;
	
	@SerializedName(value="timeToLength")
	private Integer timeToLength;
	
	private ArrayList<Integer> stops;

	public String getRouteId() {
		return routeId;
	}

	/**
	 * Returns -1 when the id is null or not a plain integer, so "12" gives 12 and "12a" gives -1;
	 * a stored "-1" looks the same as a failed parse.
	 */
	public Integer getRouteIdAsInt() {
		if (routeId == null) 
			return -1;
		try {
			return Integer.parseInt(routeId);
		} catch (NumberFormatException e) {
			return -1;
		}
	}
	
	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}

	public Integer getStopFromReachedAtTime() {
		return stopFromReachedAtTime;
	}

	public void setStopFromReachedAtTime(Integer stopFromReachedAtTime) {
		this.stopFromReachedAtTime = stopFromReachedAtTime;
	}

	public Integer getStopToReachedAtTime() {
		return stopToReachedAtTime;
	}

	public void setStopToReachedAtTime(Integer stopToReachedAtTime) {
		this.stopToReachedAtTime = stopToReachedAtTime;
	}

	public Integer getTimeToLength() {
		return timeToLength;
	}

	public void setTimeToLength(Integer timeToLength) {
		this.timeToLength = timeToLength;
	}

	public ArrayList<Integer> getStops() {
		return stops;
	}

	public void setStops(ArrayList<Integer> stops) {
		this.stops = stops;
	}
	
}
