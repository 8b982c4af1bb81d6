package com.hn.cc.report;

public class StringUtils {
    // true for null, "" and text of white space only
    public static boolean isBlank(String s) {
        // trim() strips every char up to ' ', so a string of tabs or newlines is blank. The
        // full-width space U+3000 is not stripped.
        return s == null || s.trim().length() == 0;
    }
}
