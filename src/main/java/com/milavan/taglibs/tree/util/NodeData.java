/*
 * Holds one node's attributes as TreeCtrlParser reads them, and a TreeNode carries it as its data
 * object. It has only plain getters and setters and checks no value.
 */
package com.milavan.taglibs.tree.util;

/**
 * The data of a tree node, as the node element of a tree config gives it. Every string is "" when
 * its attribute is absent.
 */
public class NodeData {

	/**
	 * An absent id is stored as "", and nothing checks for duplicates, so several nodes can share
	 * an id.
	 */
	private String id;
	private String caption;
	private String resourceId;
	private String url;
	private String title;
	private String frame;
	private String icon;
	private String iconOpen;
	private String contextId;
	/**
	 * False unless the node's open attribute is exactly "true". The parser compares case by case,
	 * so "TRUE" or "yes" also read as false.
	 */
	private boolean open;

	/**
	 * The id is read back under this name; the class has no getId.
	 */
	public String getIdAsString() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCaption() {
		return this.caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getResourceId() {
		return this.resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFrame() {
		return this.frame;
	}

	public void setFrame(String frame) {
		this.frame = frame;
	}

	public String getIcon() {
		return this.icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIconOpen() {
		return this.iconOpen;
	}

	public void setIconOpen(String iconOpen) {
		this.iconOpen = iconOpen;
	}

	public String getContextId() {
		return this.contextId;
	}

	public void setContextId(String contextId) {
		this.contextId = contextId;
	}

	public boolean getOpen() {
		return this.open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}
}
