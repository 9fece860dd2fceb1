/*
 * Plain data record made of strings, a flag and two longs. It also acts as its own raw Comparator,
 * ordering entries by sortOrder from largest down.
 */
package com.veltevio.user.model;

import java.util.Comparator;

/**
 * The Comparator is raw, so compare takes Object. The fields of the instance doing the comparing
 * play no part in the result.
 */
public class AccountEntry implements Comparator{

	public String id;
	public String title;
	public String subtitle;
	public String iconUrl;
	public String content;
	public boolean check;
	public long sortOrder;
	public String remark;
	public String url;
	public long timestamp;
	public String detail;
	public String summary;
	
	/**
	 * Every String starts empty rather than null, so readers can call methods on fields that were
	 * never set.
	 */
	public AccountEntry(){
		id = "";
		title = "";
		subtitle = "";
		iconUrl = "";
		content = "";
		check = false;
		sortOrder = 0L;
		remark = "";
		url = "";
		timestamp = 0L;
		detail = "";
		summary = "";
	}
	
	/**
	 * Orders by sortOrder, largest first: 5 sorts before 2. All other fields are ignored, so equal
	 * sortOrder values compare as 0.
	 */
	public int compareDescending(AccountEntry arg0,
			AccountEntry arg1) {

		// Comparing instead of subtracting keeps long values, such as Long.MIN_VALUE against
		// Long.MAX_VALUE, from overflowing into the wrong sign.
		if(arg0.sortOrder > arg1.sortOrder) {
			return -1;
		}
		else if(arg0.sortOrder < arg1.sortOrder) {
			return 1;
		}
		return 0;
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		// Arguments of any other type throw ClassCastException.
		return compareDescending((AccountEntry)arg0, (AccountEntry)arg1);
	}
}
