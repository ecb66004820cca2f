package com.milavan.util;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

public class DirectoryUtil {
    public static void createIfNotExists(String directoryName) throws IOException {
        File dir = new File(directoryName);
        if(!dir.exists()) {
            // Only backslashes split the path, and every prefix is created in turn. For "C:\a\b"
            // it makes "C:\a\" and then "C:\a\b\".
            StringTokenizer st = new StringTokenizer(directoryName, "\\");
            // The first segment, such as a drive, is kept as the root and never created.
            String currentDir = st.nextToken() + "\\";
            while(st.hasMoreTokens()) {
                currentDir = currentDir + st.nextToken() + "\\";
                dir = new File(currentDir);
                if(!dir.exists()) {
                    dir.mkdir();
                }
            }
        }
    }
}
