/*
 * Joins a list's strings with the separator between neighbours only; an empty list gives an empty
 * string.
 */
package com.melverio.activity;

import java.util.List;

public class StringUtil {

	public static String joinString(String separator, List<String> list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(list.get(i));
		}
		return sb.toString();
	}
}
