package com.milavan.taglibs.tree.util;

import com.milavan.util.XmlUtil;

import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * The context menus of a tree: an ordered list of Menu objects, each shown for the nodes whose
 * contextId is its id.
 */
public class ContextMenu {

	private Vector menus = new Vector();

	public Vector getMenus() {
		return this.menus;
	}

	/**
	 * Parses the document at the given system id. Returns null if the document has no
	 * contextMenu element.
	 */
	public static ContextMenu loadFromXml(String configXmlPath)
	throws IOException, SAXException, ParserConfigurationException {
		ContextMenuParser parser = new ContextMenuParser();
		XmlUtil.parse(configXmlPath, parser);
		return parser.getContextMenu();
	}
}
