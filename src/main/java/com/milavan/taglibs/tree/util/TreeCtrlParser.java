package com.milavan.taglibs.tree.util;

import com.milavan.util.XmlUtil;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds a TreeCtrl from a tree element and the node elements nested in it. The
 * first node is the root. Absent node attributes read as "", and open as false.
 */
public class TreeCtrlParser extends DefaultHandler {

	private TreeCtrl treeCtrl = null;
	/**
	 * The node whose start tag was seen last and whose end tag was not yet seen.
	 */
	private TreeNode currentNode = null;

	public TreeCtrl getTreeCtrl() {
		return this.treeCtrl;
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (qName.equals("tree")) {
			this.treeCtrl = new TreeCtrl();
			this.treeCtrl.setName(attributes.getValue("name"));
			this.treeCtrl.setInFrame("true".equals(attributes.getValue("inFrame")));
		} else if (qName.equals("node")) {
			NodeData data = new NodeData();
			data.setId(XmlUtil.getValue(attributes, "id"));
			data.setCaption(XmlUtil.getValue(attributes, "caption"));
			data.setResourceId(XmlUtil.getValue(attributes, "resourceId"));
			data.setUrl(XmlUtil.getValue(attributes, "url"));
			data.setTitle(XmlUtil.getValue(attributes, "title"));
			data.setFrame(XmlUtil.getValue(attributes, "frame"));
			data.setIcon(XmlUtil.getValue(attributes, "icon"));
			data.setIconOpen(XmlUtil.getValue(attributes, "iconOpen"));
			data.setOpen("true".equals(attributes.getValue("open")));
			data.setContextId(XmlUtil.getValue(attributes, "contextId"));
			this.currentNode = new TreeNode(data, this.currentNode);
			if (null == this.currentNode.getParent()) {
				this.treeCtrl.setRoot(this.currentNode);
			}
		}
	}

	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("node")) {
			this.currentNode = this.currentNode.getParent();
		}
	}
}
