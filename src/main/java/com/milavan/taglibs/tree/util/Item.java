package com.milavan.taglibs.tree.util;

/**
 * An entry of a context menu: its caption (or the resource key of a localized one), and the
 * target page that it opens in frame for the node the menu was opened on.
 */
public class Item {

	private String id;
	private String caption;
	private String resourceId;
	private String target;
	private String frame;

	public String getId() {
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

	public String getTarget() {
		return this.target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getFrame() {
		return this.frame;
	}

	public void setFrame(String frame) {
		this.frame = frame;
	}
}
