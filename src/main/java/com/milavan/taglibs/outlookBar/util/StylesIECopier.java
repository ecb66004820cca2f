/*
 * Keeps one shared FilesCopier configured for the outlookBarIE.css file under the css/outlookBar/
 * path.
 */
package com.milavan.taglibs.outlookBar.util;

import com.milavan.util.FilesCopier;

import java.io.IOException;

public class StylesIECopier extends FilesCopier {
  
  private static StylesIECopier instance = null;
  private static String controlPath = "css/outlookBar/";
  private static String[] fileNames = { "outlookBarIE.css"
  };

  private StylesIECopier(String pragmaticInternal, String[] fileNames) 
  throws IOException  {
    super(pragmaticInternal, controlPath, fileNames);
  }

  /**
   * Creates the instance lazily on the first call without synchronization; later calls return it
   * and ignore their argument.
   */
  public static StylesIECopier getInstance(String pragmaticInternal) throws IOException {
    if (instance == null) {
      instance = new StylesIECopier(pragmaticInternal, fileNames);
    }
    return instance;
  }
  
}
