package com.milavan.taglibs.controlPanelBar.util;

/**
 * An item of a control panel: an outlook bar item with an id, which activeItemId is matched
 * against.
 */
public class Item extends com.milavan.taglibs.outlookBar.util.Item {

	private String id;

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
