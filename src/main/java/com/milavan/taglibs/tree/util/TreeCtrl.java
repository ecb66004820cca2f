package com.milavan.taglibs.tree.util;

import com.milavan.util.XmlUtil;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * The tree that TreeBodyTag draws: a Tree of NodeData with the name of its script variable and
 * whether it is shown in a frame.
 */
public class TreeCtrl extends Tree {

	private String name;
	private boolean inFrame;

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isInFrame() {
		return this.inFrame;
	}

	public void setInFrame(boolean inFrame) {
		this.inFrame = inFrame;
	}

	/**
	 * Parses the document at the given system id. Returns null if the document has no tree
	 * element.
	 */
	public static TreeCtrl loadFromXml(String configXmlPath)
	throws IOException, SAXException, ParserConfigurationException {
		TreeCtrlParser parser = new TreeCtrlParser();
		XmlUtil.parse(configXmlPath, parser);
		return parser.getTreeCtrl();
	}
}
