/*
 * Keeps one FilesCopier for controlPanel.js under js/controlPanel/, created on the first call to
 * getInstance.
 */
package com.milavan.taglibs.controlPanelBar.util;

import com.milavan.util.FilesCopier;

import java.io.IOException;

/**
 * Shared FilesCopier for the control panel script, controlPanel.js, under js/controlPanel/.
 */
public class ScriptFileCopier extends FilesCopier {

	private static ScriptFileCopier instance = null;
	private static String controlPath = "js/controlPanel/";
	private static String[] fileNames = { "controlPanel.js"
	};

	private ScriptFileCopier(String pragmaticInternal, String[] fileNames)
	throws IOException {
		super(pragmaticInternal, controlPath, fileNames);
	}

	/**
	 * The prefix passed after the first success is ignored. A constructor that throws leaves
	 * instance null, so the next call builds it again.
	 */
	public static ScriptFileCopier getInstance(String pragmaticInternal) throws IOException {
		if (instance == null) {
			instance = new ScriptFileCopier(pragmaticInternal, fileNames);
		}
		return instance;
	}

}
