package com.milavan.util;

/**
 * <p>Some simple static string constants</p>
 */
public class StringConstant {
    /**
     * Uses a forward slash, as ServletContext.getRealPath takes on any OS.
     */
    public static String PRAGMATIC_INTERNALS = "/pragmatic-internals";
    
}
