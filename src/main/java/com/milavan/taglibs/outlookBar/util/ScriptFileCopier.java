/*
 * Keeps one shared FilesCopier configured for the outlookBar.js file under the js/outlookBar/
 * path.
 */
package com.milavan.taglibs.outlookBar.util;

import com.milavan.util.FilesCopier;

import java.io.IOException;

public class ScriptFileCopier extends FilesCopier {
  
  private static ScriptFileCopier instance = null;
  private static String controlPath = "js/outlookBar/";
  private static String[] fileNames = { "outlookBar.js"
  };

  private ScriptFileCopier(String pragmaticInternal, String[] fileNames) 
  throws IOException  {
    super(pragmaticInternal, controlPath, fileNames);
  }

  /**
   * Creates the instance lazily on the first call without synchronization; later calls return it
   * and ignore their argument.
   */
  public static ScriptFileCopier getInstance(String pragmaticInternal) throws IOException {
    if (instance == null) {
      instance = new ScriptFileCopier(pragmaticInternal, fileNames);
    }
    return instance;
  }
  
}
