/*
 * Loads the tree stylesheet from the classpath and hands it out as text through toString.
 * getInstance builds the single instance under the class lock, and its constructor appends each
 * line to the static buffer that toString reads.
 */
package com.milavan.taglibs.tree.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads the classpath resource /css/tree/tree.css once into a static buffer, ending
 * every line with the platform line separator.
 */
public class StylesReader {

	private static StylesReader instance = null;
	private static StringBuffer sb = new StringBuffer();

	private StylesReader() throws IOException {
		String newline = System.getProperty("line.separator");
		String line;

		BufferedReader in = null;
		try {
			InputStream stream = getClass().getResourceAsStream("/css/tree/tree.css");
			in = new BufferedReader(new InputStreamReader(stream));
			while ((line = in.readLine()) != null) {
				sb.append(line).append(newline);
			}
		} finally {
			in.close();
		}
	}

	/**
	 * Synchronized so that concurrent first calls construct only one instance.
	 */
	public static synchronized StylesReader getInstance() throws IOException {
		if (instance == null) {
			instance = new StylesReader();
		}
		return instance;
	}

	/**
	 * Lines "a" and "b" come back as "a\nb\n" where the separator is "\n".
	 */
	public String toString() {
		return sb.toString();
	}
}
