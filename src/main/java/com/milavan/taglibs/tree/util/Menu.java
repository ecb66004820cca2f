package com.milavan.taglibs.tree.util;

import java.util.Vector;

/**
 * A context menu: its id, which a node's contextId names, and an ordered list of Item objects.
 */
public class Menu {

	private String id;
	private Vector items = new Vector();

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Vector getItems() {
		return this.items;
	}
}
