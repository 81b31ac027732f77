package com.pellatec.bo.jsonmodel;

/**
 * Live position of a vehicle: lat/lng and its heading in degrees.
 */
public class GpsPositionVO {
	private Double lat;
	private Double lng;
	private Integer angle;

	public Double getLat() {
		return lat;
	}

	public Double getLng() {
		return lng;
	}

	public Integer getAngle() {
		return angle;
	}
}
