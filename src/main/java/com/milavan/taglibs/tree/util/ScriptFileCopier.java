/*
 * Keeps one FilesCopier for tree.js under js/tree/, created on the first call to getInstance.
 */
package com.milavan.taglibs.tree.util;

import com.milavan.util.FilesCopier;

import java.io.IOException;

/**
 * Shared FilesCopier for the tree script, tree.js, under js/tree/.
 */
public class ScriptFileCopier extends FilesCopier {

	private static ScriptFileCopier instance = null;
	private static String controlPath = "js/tree/";
	private static String[] fileNames = { "tree.js"
	};

	private ScriptFileCopier(String pragmaticInternal, String[] fileNames)
	throws IOException {
		super(pragmaticInternal, controlPath, fileNames);
	}

	/**
	 * Later calls ignore their prefix and return the first object. A constructor that throws
	 * leaves instance null, so the next call retries.
	 */
	public static ScriptFileCopier getInstance(String pragmaticInternal) throws IOException {
		if (instance == null) {
			instance = new ScriptFileCopier(pragmaticInternal, fileNames);
		}
		return instance;
	}

}
