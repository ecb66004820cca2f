/*
 * Reads the /js/outlookBar/outlookBar.js classpath resource once into a static buffer and serves
 * that text through a lazily created singleton.
 */
package com.milavan.taglibs.outlookBar.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ScriptReader {
  
  private static ScriptReader instance = null;
  private static StringBuffer sb = new StringBuffer();

  private ScriptReader() throws IOException {      
    String newline = System.getProperty("line.separator");
    String line;

    BufferedReader in = null;
    try {
      InputStream stream = getClass().getResourceAsStream("/js/outlookBar/outlookBar.js");
      in = new BufferedReader(new InputStreamReader(stream));
      while ((line = in.readLine()) != null) {
        // readLine strips line endings, so the platform separator is appended to each line, the
        // last one included; bytes are decoded with the platform default charset.
        sb.append(line).append(newline);
      }
    } finally {
      in.close();
    }
  }
  
  public static synchronized ScriptReader getInstance() throws IOException {
    if (instance == null) {
      instance = new ScriptReader();
    }
    return instance;
  }
  
  public String toString() {
    return sb.toString();
  }
}
