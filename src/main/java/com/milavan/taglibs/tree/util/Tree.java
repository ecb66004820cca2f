package com.milavan.taglibs.tree.util;

import java.util.Iterator;
import java.util.Vector;

/**
 * A tree of TreeNode objects under one root.
 */
public class Tree {

	private TreeNode root = null;

	public TreeNode getRoot() {
		return this.root;
	}

	public void setRoot(TreeNode root) {
		this.root = root;
	}

	/**
	 * @return the nodes in pre-order: each parent before its children, siblings in their order
	 */
	public Iterator getPreOrderIterator() {
		Vector nodes = new Vector();
		addPreOrder(this.root, nodes);
		return nodes.iterator();
	}

	private void addPreOrder(TreeNode node, Vector nodes) {
		nodes.add(node);
		for (int i = 0; i < node.getChildren().size(); i++) {
			addPreOrder((TreeNode) node.getChildren().get(i), nodes);
		}
	}
}
