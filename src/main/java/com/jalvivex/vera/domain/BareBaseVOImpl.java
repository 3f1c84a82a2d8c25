/*
 * Extends the inherited excludeGetFields list with four more field names: displayDate, title, text
 * and priority.
 */
package com.jalvivex.vera.domain;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class BareBaseVOImpl extends BaseVO {

	public ArrayList<String> excludeGetFields() {
		ArrayList<String> list = super.excludeGetFields();
		list.add("displayDate");
		list.add("title");
		list.add("text");
		list.add("priority");
		return list;
	}

}
