package com.milavan.util;

/**
 * <p>Some simple static string constants</p>
 */
public class StringConstant {
    /**
     * Uses a forward slash, unlike the backslash paths built in DirectoryUtil and FilesCopier.
     */
    public static String PRAGMATIC_INTERNALS = "/pragmatic-internals";
    
}
