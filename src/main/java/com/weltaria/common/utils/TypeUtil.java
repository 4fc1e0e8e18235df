/*
 * Parses an object's trimmed text as a double, so " 6 " gives 6.0, while null or non-numeric text
 * gives def.
 */
package com.weltaria.common.utils;

public class TypeUtil {
	public static double ObjectToDoubleDef(Object obj, double def) {
		try {
			return Double.parseDouble(String.valueOf(obj).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}
}
