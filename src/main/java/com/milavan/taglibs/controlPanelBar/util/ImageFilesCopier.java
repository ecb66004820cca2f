/*
 * Keeps one FilesCopier for the three title images under img/controlPanel/, built the first time
 * getInstance is called, using the caller's prefix.
 */
package com.milavan.taglibs.controlPanelBar.util;

import com.milavan.util.FilesCopier;

import java.io.IOException;

/**
 * Shared FilesCopier for the images of the control panel titles under img/controlPanel/.
 */
public class ImageFilesCopier extends FilesCopier {

	private static ImageFilesCopier instance = null;
	private static String controlPath = "img/controlPanel/";
	private static String[] fileNames = { "topleft.gif", "topright.gif", "1x1.gif"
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
