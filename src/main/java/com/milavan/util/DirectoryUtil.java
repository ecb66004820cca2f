package com.milavan.util;

import java.io.File;
import java.io.IOException;

public class DirectoryUtil {
    public static void createIfNotExists(String directoryName) throws IOException {
        File dir = new File(directoryName);
        if(!dir.exists()) {
            // Makes the folder together with every missing parent folder.
            dir.mkdirs();
        }
    }
}
