/*
 * Signs a string map by sorting its keys in ascending order, joining key=value pairs with &, and
 * passing the text to CryptoHelper over Md5Crypto.
 */
package com.talvavia.dysdk.file;

import com.talvavia.dysdk.common.crypto.CryptoHelper;
import com.talvavia.dysdk.common.crypto.Md5Crypto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ParamSigner {
	/**
	 * 拼接参数，进行签名
	 * @param params 按键从小到大排序后拼接，如 a=1&b=2&c=3
	 * @return md5(a=1&b=2&c=3)
	 */
	public static String signParams(Map<String, String> params) {
		// A null or empty map gives an empty signature.
		if (params == null || params.size() <= 0) {
			return "";
		}
		List<String> keyList = new ArrayList<String>();
		Set<String> keySet = params.keySet();
		for (String key : keySet) {
			keyList.add(key.trim());
		}
		Collections.sort(keyList, new AscendingStringComparator());
		StringBuilder joined = new StringBuilder();
		for (String key : keyList) {
			joined.append(key + "=" + params.get(key) + "&");
		}
		// Drops the final &, so {b:2, a:1} is signed as "a=1&b=2".
		if (joined.toString().endsWith("&")) {
			joined.deleteCharAt(joined.length() - 1);
		}
		
		CryptoHelper cryptoHelper = new CryptoHelper(new Md5Crypto());
		return cryptoHelper.encryptToText(joined.toString());
	}
}
