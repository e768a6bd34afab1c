/*
 * Checks email addresses against a regex and reduces strings to ASCII letters and digits.
 */
package com.talvavia.dysdk.file;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtil {
	private static final String TAG = StringUtil.class.getSimpleName() + "_";
	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	private static final String DIGITS = "0123456789";

	public static boolean isValidEmail(String email) {

		String regexEmail = "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
		Pattern pattern = Pattern.compile(regexEmail);
		// A null email throws here.
		Matcher matcher = pattern.matcher(email);
		if (matcher.matches()) {
			return true;
		} else {
			return false;
		}
	}

	public static String keepAlphanumeric(String src) {
		if (src == null || src.trim().isEmpty()) {
			return "";
		}
		char[] chars = src.toCharArray();
		StringBuilder result = new StringBuilder();
		for (char c : chars) {
			// Only ASCII letters and digits are kept, so "a-1 é" becomes "a1".
			if (DIGITS.contains(String.valueOf(c)) || LETTERS.contains(String.valueOf(c))) {
				result.append(c);
			}
		}
		return result.toString();
	}

}
