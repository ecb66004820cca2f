/*
 * Keeps one shared FilesCopier configured for the outlookBar.css file under the css/outlookBar/
 * path.
 */
package com.milavan.taglibs.outlookBar.util;

import com.milavan.util.FilesCopier;

import java.io.IOException;

public class StylesCopier extends FilesCopier {
  
  private static StylesCopier instance = null;
  private static String controlPath = "css/outlookBar/";
  private static String[] fileNames = { "outlookBar.css"
  };

  private StylesCopier(String pragmaticInternal, String[] fileNames) 
  throws IOException  {
    super(pragmaticInternal, controlPath, fileNames);
  }

  /**
   * Creates the instance lazily on the first call without synchronization; later calls return it
   * and ignore their argument.
   */
  public static StylesCopier getInstance(String pragmaticInternal) throws IOException {
    if (instance == null) {
      instance = new StylesCopier(pragmaticInternal, fileNames);
    }
    return instance;
  }
  
}
