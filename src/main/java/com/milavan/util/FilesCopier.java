/*
 * Copying runs entirely in the constructor, so building an instance does the work: the target
 * folder is made first, then each name is handled in order, and files already on disk are left as
 * they are.
 */
package com.milavan.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FilesCopier {
    // copies the given classpath resources into the target directory, skipping files that already exist
    protected FilesCopier(String pragmaticInternal, String controlPath, String[] fileNames) throws IOException {
        DirectoryUtil.createIfNotExists(pragmaticInternal + File.separator + StringUtil.replaceSlash(controlPath));
        for(int i=0; i<fileNames.length; i++) {
            // The name is appended right after controlPath with no separator, so controlPath must
            // end in a slash for the file to land inside that folder.
            String targetPath = pragmaticInternal + File.separator + StringUtil.replaceSlash(controlPath) + fileNames[i];
            File file = new File(targetPath);
            if(false == file.exists()) {
                file.createNewFile();
                InputStream is = null;
                OutputStream os = null;
                boolean copied = false;
                // The leading slash in the resource name makes the lookup start at the classpath
                // root rather than at this class's package.
                try {
                    is = getClass().getResourceAsStream("/" + controlPath + fileNames[i]);
                    os = new FileOutputStream(file);
                    final byte[] buf = new byte[1024];
                    int len;
                    while ((len = is.read(buf)) > 0) {
                        os.write(buf, 0, len);
                    }
                    // This is set only after the loop ends, so any exception while reading or
                    // writing leaves it false.
                    copied = true;
                } finally {
                    if (null != is) {
                        is.close();
                    }
                    if (null != os) {
                        os.close();
                    }
                    // A copy that failed is removed, so that a later call tries again.
                    if (!copied) {
                        file.delete();
                    }
                }
            }
        }
    }
}
