/*
 * Signs a string map by sorting its keys in descending order and joining the pairs as key==value&.
 * The signed text of the entry count is appended, and the whole string is hashed again with
 * CryptoHelper over Md5Crypto.
 */
package com.talvavia.dysdk.file;

import com.talvavia.dysdk.common.crypto.CryptoHelper;
import com.talvavia.dysdk.common.crypto.Md5Crypto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DescendingParamSigner {
	
	public static String signParamsDescending(Map<String, String> params) {
		final String emptySign = "";
		if (params == null || params.size() == 0) {
			return emptySign;
		}
		List<String> keyList = new ArrayList<String>();
		Set<String> keySet = params.keySet();
		for (String key : keySet) {
			// A null or blank key stops collection, and the size check below then returns ""
			// instead of signing a partial set.
			if (key == null || key.trim().isEmpty()) {
				break;
			}
			keyList.add(key);
		}

		if (keyList.size() != params.size()) {
			return emptySign;
		}

		Collections.sort(keyList, new DescendingStringComparator());
		StringBuilder joined = new StringBuilder();
		for (String key : keyList) {
			System.out.println("=========" + key);
			joined.append(key + "==" + params.get(key) + "&");
		}

		CryptoHelper cryptoHelper = new CryptoHelper(new Md5Crypto());
		// For {a:1, b:2}, the input is "b==2&a==1&" plus the signed text of "2"; the trailing & is
		// kept.
		String countSign = cryptoHelper.encryptToText(params.size() + "");
		return cryptoHelper.encryptToText(joined.toString() + countSign);
	}
}
