/*
 * Stateless string helpers: a null-or-empty test and a bullet-list builder.
 */
package com.app.eyepatient.utils;

public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * One "• item" line per entry, joined with line breaks.
     */
    public static String getBulletStringFromArray(String[] items) {
        StringBuilder builder = new StringBuilder();
        // items must not be null. For {"a","b"} the result is "• a\n• b"; an empty array gives "",
        // and a null item appears as the text null.
        for (String item : items) {
            if (builder.length() > 0) {
                builder.append("\n");
            }
            builder.append("\u2022 ").append(item);
        }
        return builder.toString();
    }
}
