package com.milavan.taglibs.controlPanelBar.util;

import com.milavan.util.XmlUtil;

import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Model of a control panel bar: an ordered list of Panel objects.
 */
public class ControlPanelBar {

	/**
	 * Elements are Panel instances, in document order.
	 */
	private Vector panels = new Vector();

	public Vector getPanels() {
		return this.panels;
	}

	/**
	 * Parses the document at the given system id. Returns null if the document has no
	 * controlPanelBar element.
	 */
	public static ControlPanelBar loadFromXml(String configXmlPath)
	throws IOException, SAXException, ParserConfigurationException {
		ControlPanelBarParser parser = new ControlPanelBarParser();
		XmlUtil.parse(configXmlPath, parser);
		return parser.getControlPanelBar();
	}
}
