/*
 * Keeps one FilesCopier for tree.css under css/tree/, created on the first call to getInstance.
 */
package com.milavan.taglibs.tree.util;

import com.milavan.util.FilesCopier;

import java.io.IOException;

/**
 * Shared FilesCopier for the stylesheet tree.css under css/tree/.
 */
public class StylesFileCopier extends FilesCopier {

	private static StylesFileCopier instance = null;
	private static String controlPath = "css/tree/";
	private static String[] fileNames = { "tree.css"
	};

	private StylesFileCopier(String pragmaticInternal, String[] fileNames)
	throws IOException {
		super(pragmaticInternal, controlPath, fileNames);
	}

	/**
	 * Later calls ignore their prefix and return the first object. If the constructor throws,
	 * instance stays null and the next call tries again.
	 */
	public static StylesFileCopier getInstance(String pragmaticInternal) throws IOException {
		if (instance == null) {
			instance = new StylesFileCopier(pragmaticInternal, fileNames);
		}
		return instance;
	}

}
