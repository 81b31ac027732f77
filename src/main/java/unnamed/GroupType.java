/*
 * Group view types of the trip options list; values equal ordinals 0 to 7, matching
 * getGroupTypeCount.
 */
package unnamed;

public enum GroupType {
	FIRST_HEADER(0),
	LOADED_CITY(1), 
	AVAILABLE_CITY(2),
	CITY_ROW_LOCKED_MODE(3),
	FIRST_HEADER_LOCKED_MODE(4),
	SEARCH_PARAMETERS(5),
	TRIP_TIME(6),
	TRANSPORT_TYPES(7);
	
	final int value;
	
	private GroupType(final int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
}
