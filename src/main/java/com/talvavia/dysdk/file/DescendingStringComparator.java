/*
 * A raw Comparator that reverses String.compareTo, so sorting puts "b" before "a"; both arguments
 * must be strings.
 */
package com.talvavia.dysdk.file;

import java.util.Comparator;

final class DescendingStringComparator implements Comparator{

	public int compareDescending(String src, String des) {
		return des.compareTo(src);
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareDescending((String) lhs, (String) rhs);
	}

}
