package com.tormeria.framework.utils;

/**
 * Stand-in for the outside framework library's StringUtil.
 */
public class StringUtil {

    public static boolean isNotEmpty(String str) {
        return str != null && !str.isEmpty();
    }
}
