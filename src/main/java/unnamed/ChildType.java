/*
 * Child view types of the trip options list; each value equals its ordinal, 0 to 3, so recycled
 * child views match their layout.
 */
package unnamed;

public enum ChildType {
	ACTIVE_CITY(0),
	LOADED_CYTY(1),
	TIME_OPTIONS(2),
	TRANSPORT_TYPE(3);
	
	private final int value;
	
	private ChildType(final int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
}
