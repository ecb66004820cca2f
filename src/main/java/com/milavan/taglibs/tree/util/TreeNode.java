package com.milavan.taglibs.tree.util;

import java.util.Vector;

/**
 * A node of a Tree: its data, its parent (null for the root) and an ordered list of child
 * TreeNode objects.
 */
public class TreeNode {

	private Object data;
	private TreeNode parent;
	private Vector children = new Vector();

	/**
	 * Makes a node under the given parent and adds it as the parent's last child.
	 */
	public TreeNode(Object data, TreeNode parent) {
		this.data = data;
		this.parent = parent;
		if (null != parent) {
			parent.children.add(this);
		}
	}

	public Object getData() {
		return this.data;
	}

	public TreeNode getParent() {
		return this.parent;
	}

	public Vector getChildren() {
		return this.children;
	}
}
