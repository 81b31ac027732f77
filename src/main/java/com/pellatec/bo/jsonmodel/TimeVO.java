/*
 * Pairs a time with a route id, and orders entries by ascending time.
 */
package com.pellatec.bo.jsonmodel;

public class TimeVO implements Comparable<TimeVO> {

	private Integer time;
	private Integer routeId;
	private String timeStr;
	
	public TimeVO() {
		
	}
	
	public void setTime(Integer time) {
		this.time = time;
	}
	
	public Integer getTime() {
		return time;
	}

	public void setRouteId(Integer routeId) {
		this.routeId = routeId;
	}

	public Integer getRouteId() {
		return routeId;
	}

	@Override
	public int compareTo(TimeVO another) {
		// entries without a time sort last
		if (getTime()==null && another.getTime()==null)
			return 0;
		if (getTime()==null)
			return 1;
		if (another.getTime()==null)
			return -1;
		// The comparison operators unbox both Integers, so equal times fall through to return 0.
		if (getTime() > another.getTime())
			return 1;
		if (getTime() < another.getTime())
			return -1;
		return 0;
	}
	

}
