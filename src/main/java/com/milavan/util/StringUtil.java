package com.milavan.util;

import java.io.File;

/**
 * <p>Small string helpers shared by the tags and the copiers</p>
 */
public class StringUtil {
    /**
     * The platform line separator
     */
    public static String lineSeparator = System.getProperty("line.separator");

    /**
     * Wraps the string in double quotes, as an HTML or XML attribute value
     */
    public static String embedInDoubleQuotes(String s) {
        return "\"" + s + "\"";
    }

    /**
     * Turns every "/" of a class-path folder such as "js/outlookBar/" into the file-system
     * separator
     */
    public static String replaceSlash(String s) {
        return s.replace('/', File.separatorChar);
    }
}
