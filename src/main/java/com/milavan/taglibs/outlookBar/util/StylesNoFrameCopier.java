/*
 * Keeps one shared FilesCopier configured for the outlookBarNoFrame.css file under the
 * css/outlookBar/ path.
 */
package com.milavan.taglibs.outlookBar.util;

import com.milavan.util.FilesCopier;

import java.io.IOException;

public class StylesNoFrameCopier extends FilesCopier {
  
  private static StylesNoFrameCopier instance = null;
  private static String controlPath = "css/outlookBar/";
  private static String[] fileNames = { "outlookBarNoFrame.css"
  };

  private StylesNoFrameCopier(String pragmaticInternal, String[] fileNames) 
  throws IOException  {
    super(pragmaticInternal, controlPath, fileNames);
  }

  /**
   * Creates the instance lazily on the first call without synchronization; later calls return it
   * and ignore their argument.
   */
  public static StylesNoFrameCopier getInstance(String pragmaticInternal) throws IOException {
    if (instance == null) {
      instance = new StylesNoFrameCopier(pragmaticInternal, fileNames);
    }
    return instance;
  }
  
}
