/*
 * Keeps one FilesCopier for controlPanelNoFrame.css under css/controlPanel/, created on the first
 * call to getInstance with the caller's prefix.
 */
package com.milavan.taglibs.controlPanelBar.util;

import com.milavan.util.FilesCopier;

import java.io.IOException;

/**
 * Shared FilesCopier for the stylesheet controlPanelNoFrame.css under css/controlPanel/.
 */
public class StylesNoFrameFileCopier extends FilesCopier {

	private static StylesNoFrameFileCopier instance = null;
	private static String controlPath = "css/controlPanel/";
	private static String[] fileNames = { "controlPanelNoFrame.css"
	};

	private StylesNoFrameFileCopier(String pragmaticInternal, String[] fileNames)
	throws IOException {
		super(pragmaticInternal, controlPath, fileNames);
	}

	/**
	 * Later calls return the first object whatever prefix they pass. If construction throws,
	 * instance stays null and a later call retries.
	 */
	public static StylesNoFrameFileCopier getInstance(String pragmaticInternal) throws IOException {
		if (instance == null) {
			instance = new StylesNoFrameFileCopier(pragmaticInternal, fileNames);
		}
		return instance;
	}

}
