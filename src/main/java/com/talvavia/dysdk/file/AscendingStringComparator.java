/*
 * A raw Comparator that orders strings by natural String.compareTo; non-string arguments throw
 * ClassCastException.
 */
package com.talvavia.dysdk.file;

import java.util.Comparator;

final class AscendingStringComparator implements Comparator{

	public int compareAscending(String src, String des) {
		return src.compareTo(des);
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareAscending((String) lhs, (String) rhs);
	}

}
