package com.pellatec.bo.jsonmodel;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * One trip option: its legs and the whole trip time in minutes (-1 when unknown).
 */
public class CalculateRouteOptionBO {

	@SerializedName(value="totaltime")
	private Integer totalTime;

	private ArrayList<CalculateRoutePointBO> points;

	public Integer getTotalTime() {
		return totalTime;
	}

	public ArrayList<CalculateRoutePointBO> getPoints() {
		return points;
	}
}
