/*
 * Emptiness checks in which null counts as empty, plus a join that delegates to String.join.
 */
package com.pritalia.ui.utils;

import java.util.List;

public class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    public static String join(String delimiter, List<String> list) {
        return String.join(delimiter, list);
    }
}
