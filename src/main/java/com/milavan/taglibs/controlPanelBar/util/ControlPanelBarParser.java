package com.milavan.taglibs.controlPanelBar.util;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds a ControlPanelBar from controlPanelBar, panel, item and action
 * elements. Other elements and attributes are ignored.
 */
public class ControlPanelBarParser extends DefaultHandler {

	private ControlPanelBar controlPanelBar = null;
	/**
	 * Each current field holds the most recently started element of its kind. The matching end
	 * tag attaches it to its parent.
	 */
	private Panel currentPanel = null;
	private Item currentItem = null;
	private Action currentAction = null;

	public ControlPanelBar getControlPanelBar() {
		return this.controlPanelBar;
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (qName.equals("controlPanelBar")) {
			this.controlPanelBar = new ControlPanelBar();
		} else if (qName.equals("panel")) {
			this.currentPanel = new Panel();
			this.currentPanel.setId(attributes.getValue("id"));
			this.currentPanel.setTitle(attributes.getValue("title"));
			this.currentPanel.setResourceId(attributes.getValue("resourceId"));
		} else if (qName.equals("item")) {
			this.currentItem = new Item();
			this.currentItem.setId(attributes.getValue("id"));
			this.currentItem.setTitle(attributes.getValue("title"));
			this.currentItem.setImage(attributes.getValue("image"));
			this.currentItem.setResourceId(attributes.getValue("resourceId"));
		} else if (qName.equals("action")) {
			this.currentAction = new Action();
			this.currentAction.setName(attributes.getValue("name"));
		}
	}

	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("panel")) {
			this.controlPanelBar.getPanels().add(this.currentPanel);
		} else if (qName.equals("item")) {
			this.currentPanel.getItems().add(this.currentItem);
		} else if (qName.equals("action")) {
			this.currentItem.addAction(this.currentAction);
		}
	}
}
