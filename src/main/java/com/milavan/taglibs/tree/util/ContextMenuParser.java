/*
 * Builds a ContextMenu from SAX events. startElement creates the object for each contextMenu, menu
 * or item tag, and the end tag of a menu or item appends the current object to its parent. The
 * current fields hold the most recently started element of each kind. Items must therefore lie
 * inside a menu, and menus inside a contextMenu, or the end tag adds to null.
 */
package com.milavan.taglibs.tree.util;

import com.milavan.util.XmlUtil;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds a ContextMenu from contextMenu, menu and item elements. Absent
 * attributes read as "".
 */
public class ContextMenuParser extends DefaultHandler {

	private ContextMenu contextMenu = null;
	private Menu currentMenu = null;
	private Item currentItem = null;

	public ContextMenu getContextMenu() {
		return this.contextMenu;
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (qName.equals("contextMenu")) {
			// A second contextMenu element replaces this object, and the menus added before it are
			// dropped.
			this.contextMenu = new ContextMenu();
		} else if (qName.equals("menu")) {
			this.currentMenu = new Menu();
			this.currentMenu.setId(XmlUtil.getValue(attributes, "id"));
		} else if (qName.equals("item")) {
			this.currentItem = new Item();
			this.currentItem.setId(XmlUtil.getValue(attributes, "id"));
			this.currentItem.setCaption(XmlUtil.getValue(attributes, "caption"));
			this.currentItem.setResourceId(XmlUtil.getValue(attributes, "resourceId"));
			this.currentItem.setTarget(XmlUtil.getValue(attributes, "target"));
			this.currentItem.setFrame(XmlUtil.getValue(attributes, "frame"));
		}
	}

	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("menu")) {
			this.contextMenu.getMenus().add(this.currentMenu);
		} else if (qName.equals("item")) {
			// An item goes to the most recently started menu, even if that menu's end tag has
			// already been seen.
			this.currentMenu.getItems().add(this.currentItem);
		}
	}
}
