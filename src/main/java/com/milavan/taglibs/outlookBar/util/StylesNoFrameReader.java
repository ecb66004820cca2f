/*
 * Reads the /css/outlookBar/outlookBarNoFrame.css classpath resource once, substitutes
 * caller-supplied strings for placeholder lines, and serves the result through a lazily created
 * singleton.
 */
package com.milavan.taglibs.outlookBar.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StylesNoFrameReader {
  
  private static StylesNoFrameReader instance = null;
  private static StringBuffer sb = new StringBuffer();

  private StylesNoFrameReader(String[] params) throws IOException {      
    String newline = System.getProperty("line.separator");
    String line;

    BufferedReader in = null;
    try {
      InputStream stream = getClass().getResourceAsStream("/css/outlookBar/outlookBarNoFrame.css");
      in = new BufferedReader(new InputStreamReader(stream));
      while ((line = in.readLine()) != null) {
        String trimmedStr = line.trim();
        // a line "%n" is replaced by params[n]
	if (trimmedStr.startsWith("%")) {
          // For a line "  %2" the trimmed text gives index 2 and the whole line, indentation
          // included, becomes params[2]. Non-integer text after % throws NumberFormatException,
          // and an index outside params throws ArrayIndexOutOfBoundsException.
          int paramIndex = Integer.parseInt(trimmedStr.substring(1));
	  line = params[paramIndex];
	}
        sb.append(line).append(newline);
      }
    } finally {
      in.close();
    }
  }
  
  /**
   * params are used only on the first call; later calls return the text already built.
   */
  public static synchronized StylesNoFrameReader getInstance(String[] params) throws IOException {
    if (instance == null) {
      instance = new StylesNoFrameReader(params);
    }
    return instance;
  }
  
  public String toString() {
    return sb.toString();
  }
}
