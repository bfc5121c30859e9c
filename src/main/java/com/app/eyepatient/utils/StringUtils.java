package com.app.eyepatient.utils;

public class StringUtils {

    /**
     * One "• item" line per entry, joined with line breaks.
     */
    public static String getBulletStringFromArray(String[] items) {
        StringBuilder builder = new StringBuilder();
        for (String item : items) {
            if (builder.length() > 0) {
                builder.append("\n");
            }
            builder.append("\u2022 ").append(item);
        }
        return builder.toString();
    }
}
