/*
 * Orders DOM nodes alphabetically by their trimmed android:name attribute, treating a null value
 * as empty.
 */
package com.talvavia.dysdk.file;

import java.util.Comparator;

import org.w3c.dom.Node;

final class NodeNameComparator implements Comparator {
	
	public int compareByAndroidName (Node src, Node des) {
		// Each node must be an element that has an android:name attribute; otherwise getAttributes
		// or getNamedItem returns null and the call throws.
		String srcName = src.getAttributes().getNamedItem("android:name").getNodeValue();
		srcName = srcName == null ? "" : srcName.trim();
		String desName = des.getAttributes().getNamedItem("android:name").getNodeValue();
		desName = desName == null ? "" : desName.trim();
		return srcName.compareTo(desName);
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByAndroidName((Node) lhs, (Node) rhs);
	}

}
