package com.veltevio.spirit.widget;

public enum DisplayMode {
	/**
	 * fromValue and getValue map between these integers, so renumbering changes which constant a
	 * given integer decodes to.
	 */
	NONE(0),
	
	EXCEPT_LAST(1),
	
	ALL(2);
	
	private final int value;
	private DisplayMode(int value) {this.value = value;}
	
	/**
	 * Get the enum associated with the integer <code>value</code>.
	 * @param value Any integer value.
	 * @return EXCEPT_LAST for 1, ALL for 2, NONE for all others.
	 */
	public static DisplayMode fromValue(int value) {
		return 
		value == EXCEPT_LAST.getValue() ? EXCEPT_LAST :
		value == ALL.getValue() ? ALL :
		NONE;
	}
	
	/**
	 * @return NONE = 0, EXCEPT_LAST = 1, ALL = 2.
	 */
	public int getValue() {return value;}
}
