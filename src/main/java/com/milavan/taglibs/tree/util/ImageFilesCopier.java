/*
 * Keeps one FilesCopier for the three node icons under img/tree/, built on the first call to
 * getInstance with the caller's prefix.
 */
package com.milavan.taglibs.tree.util;

import com.milavan.util.FilesCopier;

import java.io.IOException;

/**
 * Shared FilesCopier for the node icons that tree.js uses, under img/tree/.
 */
public class ImageFilesCopier extends FilesCopier {

	private static ImageFilesCopier instance = null;
	private static String controlPath = "img/tree/";
	private static String[] fileNames = { "folder.gif", "folderopen.gif", "page.gif"
	};

	private ImageFilesCopier(String pragmaticInternal, String[] fileNames)
	throws IOException {
		super(pragmaticInternal, controlPath, fileNames);
	}

	public static ImageFilesCopier getInstance(String pragmaticInternal) throws IOException {
		if (instance == null) {
			instance = new ImageFilesCopier(pragmaticInternal, fileNames);
		}
		return instance;
	}

}
