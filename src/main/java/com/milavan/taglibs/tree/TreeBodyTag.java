/*
 * Writes a tree and optional context menus into the page as HTML plus inline script. It picks a
 * locale, then takes the tree and context menu from the session, loading each from XML under the
 * web application's real root when the session lacks it and storing it under the configured
 * attribute name. It walks the tree in pre-order, emitting one add call per node on a script
 * variable named after the tree, then a document.write of that variable. Then it appends one div
 * per context menu, adding a width expression only for IE. Everything is built in one buffer and
 * printed at once, and the tag body is skipped.
 */
package com.milavan.taglibs.tree;

import com.milavan.taglibs.tree.util.ContextMenu;
import com.milavan.taglibs.tree.util.Item;
import com.milavan.taglibs.tree.util.Menu;
import com.milavan.taglibs.tree.util.NodeData;
import com.milavan.taglibs.tree.util.StylesReader;
import com.milavan.taglibs.tree.util.Tree;
import com.milavan.taglibs.tree.util.TreeCtrl;
import com.milavan.taglibs.tree.util.TreeNode;
import com.milavan.util.BrowserDetector;
import com.milavan.util.I18nUtil;
import com.milavan.util.StringUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class TreeBodyTag extends TagSupport {
	
	/**
	 * Path relative to the web application root, appended to getRealPath("/") only when the
	 * session holds no tree yet.
	 */
	private String treeConfigXmlPath;
	/**
	 * Session attribute key for the cached tree; whatever is stored there is cast to TreeCtrl.
	 */
	private String treeSessionName;
	private String contextMenuConfigXmlPath;
	private String contextMenuSessionName;
	/**
	 * Bundle name passed to I18nUtil for node and menu item captions, together with each entry's
	 * resource id and its plain caption.
	 */
	private String resourceBundle;
	/**
	 * Language code; when null or empty the request locale is used instead.
	 */
	private String language;
	
	public void setContextMenuConfigXmlPath(String contextMenuConfigXmlPath) {
		this.contextMenuConfigXmlPath = contextMenuConfigXmlPath;
	}
	
	public void setContextMenuSessionName(String contextMenuSessionName) {
		this.contextMenuSessionName = contextMenuSessionName;
	}
	
	public void setTreeConfigXmlPath(String treeConfigXmlPath) {
		this.treeConfigXmlPath = treeConfigXmlPath;
	}
	public void setTreeSessionName(String treeSessionName) {
		this.treeSessionName = treeSessionName;
	}
	
	public void setResourceBundle(String resourceBundle){
		this.resourceBundle=resourceBundle;
	}
	public void setLanguage(String language){
		this.language=language;
	}
	public int doStartTag() throws JspException{
		HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
		String contextPath = req.getContextPath();
		HttpSession session = req.getSession();
		Locale locale;
		
		if (null==language || 0==language.length()){
		 	locale = req.getLocale();
		 }
		else{
			locale=new Locale(language);
		}
		locale = (null!=locale)? locale : req.getLocale();
		try {
			// The session works as a per-user cache: the XML is parsed only when the attribute is
			// absent, so later requests in the same session reuse the same tree object and file
			// edits are not seen there.
			Tree tree = (TreeCtrl) session.getAttribute(treeSessionName);
			if(null == tree){
				String realPath = new StringBuffer().append(pageContext.getServletContext().getRealPath("/")).append(treeConfigXmlPath).toString();
				tree = TreeCtrl.loadFromXml(realPath);
				session.setAttribute(treeSessionName, tree);
				
			}
			ContextMenu contextMenu = (ContextMenu) session.getAttribute(contextMenuSessionName);
			// The context menu is optional: with no config path nothing is loaded, though a menu
			// already stored under the session key is still used.
			if(null == contextMenu && null != contextMenuConfigXmlPath && 0!= contextMenuConfigXmlPath.length()){
				String realPath = new StringBuffer().append(pageContext.getServletContext().getRealPath("/")).append(contextMenuConfigXmlPath).toString();
				contextMenu = ContextMenu.loadFromXml(realPath);
				session.setAttribute(contextMenuSessionName, contextMenu);
			}
			// Called only for its side effect; the returned instance is not kept.
			StylesReader.getInstance();
			boolean isIE = new BrowserDetector(req).isIE();	
			TreeNode root = tree.getRoot();
			boolean inFrame = ((TreeCtrl) tree).isInFrame();
			String treeName = ((TreeCtrl) tree).getName();
			StringBuffer sb = new StringBuffer();
			sb.append("<div class=\"dtree\">");
			sb.append(StringUtil.lineSeparator);
			sb.append("<script type=\"text/javascript\">");
			sb.append(StringUtil.lineSeparator);
			sb.append("<!--");
			sb.append(StringUtil.lineSeparator);
			sb.append(treeName);
			sb.append(" = new dTree(");
			sb.append(embedInQuotes(treeName));
			sb.append(", '" + contextPath + "/pragmatic-internals/img/tree',");
			// The third constructor argument is true only when the browser is IE and the tree is
			// set to be in a frame; IE outside a frame gives false.
			sb.append((isIE && inFrame) ? "true" : "false");
			sb.append(");");
			sb.append(StringUtil.lineSeparator);
			// Pre-order visits each parent before its children, so every add call refers to a
			// parent id that an earlier call has already added.
			Iterator it = tree.getPreOrderIterator();
			while(it.hasNext()){
				TreeNode treeNode = (TreeNode) it.next();
				if(treeNode != root){
					TreeNode parentTreeNode = treeNode.getParent();
					NodeData parentNodeData = (NodeData) parentTreeNode.getData();
					String parentId =  parentNodeData.getIdAsString();
					
					NodeData nodeData = (NodeData) treeNode.getData();
					String id = nodeData.getIdAsString();
					// The caption is looked up in the bundle by the node's resource id, with the
					// node's plain caption passed as the fallback argument.
					String caption = I18nUtil.getString(resourceBundle, locale, nodeData.getResourceId(), nodeData.getCaption());
					String url = nodeData.getUrl();
					String  contextId = nodeData.getContextId();
					String title = nodeData.getTitle();
					String frame = nodeData.getFrame();
					String icon = nodeData.getIcon();
					String iconOpen = nodeData.getIconOpen();
					boolean open = nodeData.getOpen();
					
					sb.append(treeName);
					sb.append(".add(");
					// id and parentId are written unquoted, while the string fields go through
					// embedInQuotes as single-quoted script literals.
					sb.append(id);
					sb.append(",");
					sb.append(parentId);
					sb.append(",");
					sb.append(embedInQuotes(caption));
					sb.append(",");
					sb.append(embedInQuotes(url));
					sb.append(",");
					
					sb.append(embedInQuotes(title));
					sb.append(",");
					sb.append(embedInQuotes(frame));
					sb.append(",");
					sb.append(embedInQuotes(icon));
					sb.append(",");
					sb.append(embedInQuotes(iconOpen));
					sb.append(",");
					sb.append(open ? "true" : "false");
					// The context id becomes an optional tenth argument only when non-empty, so a
					// node without one yields a nine-argument call.
					if(contextId.length() > 0){
						sb.append(",");
						sb.append(embedInQuotes(contextId));
					}
						
					
					
					sb.append(");");
					sb.append(StringUtil.lineSeparator);
					
				}else{
										
					// The root is added with id 0, parent -1 and only its caption.
					NodeData nodeData = (NodeData) treeNode.getData();
					String caption = I18nUtil.getString(resourceBundle, locale, nodeData.getResourceId(), nodeData.getCaption());
					sb.append(treeName);
					sb.append(".add(0,-1,");
					sb.append(embedInQuotes(caption));
					sb.append(");");
					sb.append(StringUtil.lineSeparator);
				}
			}
			sb.append(StringUtil.lineSeparator);
			sb.append("document.write(");
			sb.append(treeName);
			sb.append(");");
			sb.append(StringUtil.lineSeparator);
			sb.append("//-->");
			sb.append(StringUtil.lineSeparator);
			sb.append("</script>");
			sb.append(StringUtil.lineSeparator);
			sb.append("</div>");
			sb.append(StringUtil.lineSeparator);
			// Menus are written after the tree script has closed, one div per menu, with the menu
			// id as the element id.
			if(null != contextMenu){
				if(isIE){
					int menuCount = contextMenu.getMenus().size();
					for(int i = 0; i < menuCount; i++){
						
						StringBuffer sbMaxWidth = new StringBuffer();
						 // Builds a style attribute whose expression passes every item id to
						 // findMax; for items a and b it reads
						 // style="width:expression(findMax('a','b'));".
						 sbMaxWidth.append("style=\"width:expression(findMax(");
						Menu menu = (Menu) contextMenu.getMenus().get(i);
						int itemCount = menu.getItems().size();
						for(int j = 0; j < itemCount; j++){
							Item item = (Item) menu.getItems().get(j);
							sbMaxWidth.append(embedInQuotes(item.getId()));
							sbMaxWidth.append((j== (itemCount-1)) ? ")" : ",");
						}
						sbMaxWidth.append(");\"");
						sb.append("<div class=\"ctxMenu\" id=");
						sb.append(embedInDoubleQuotes(menu.getId()));
						sb.append(" ");
						sb.append("onmouseover=\"switchMenu()\"  ");
						sb.append("onmouseout=\"switchMenu()\" ");
						// The same style string goes on the menu div and on each of its items.
						sb.append(sbMaxWidth.toString());
						sb.append(">");
						sb.append(StringUtil.lineSeparator);
						for(int j=0; j < menu.getItems().size(); j++){
							
							Item item = (Item) menu.getItems().get(j);
							sb.append("<p class=\"menuItem\" id=");
							sb.append(embedInDoubleQuotes(item.getId()));
							sb.append(" ");
							sb.append(sbMaxWidth.toString());
							// Each item's onclick passes the tree variable, then the item's target
							// and frame as quoted strings, to clickMenu.
							sb.append(" onclick=\"clickMenu(");
							sb.append(treeName);
							sb.append(",");
							
							String target = item.getTarget();
							sb.append(embedInQuotes(target));
							sb.append(",");
							sb.append(embedInQuotes(item.getFrame()));
							sb.append(")\">");
							// Item captions go into the text content, resolved through the bundle
							// the same way as node captions.
							sb.append(I18nUtil.getString(resourceBundle, locale, item.getResourceId(), item.getCaption()));
							sb.append("</p>");
							sb.append(StringUtil.lineSeparator);
						}
						sb.append("</div>");
						sb.append(StringUtil.lineSeparator);
					}
				}
				else{
					// This branch writes the same menus without the width style, the mouse
					// handlers or the menuItem class.
					int menuCount = contextMenu.getMenus().size();
					for(int i = 0; i < menuCount; i++){
						
						
						Menu menu = (Menu) contextMenu.getMenus().get(i);
						sb.append("<div class=\"ctxMenu\" id=");
						sb.append(embedInDoubleQuotes(menu.getId()));
						sb.append(">");
						sb.append(StringUtil.lineSeparator);
						for(int j=0; j < menu.getItems().size(); j++){
							Item item = (Item) menu.getItems().get(j);
							sb.append("<p id=");
							sb.append(embedInDoubleQuotes(item.getId()));
							sb.append(" ");
							sb.append("onclick=\"clickMenu(");
							sb.append(treeName);
							sb.append(",");
							
							String target = item.getTarget();
							sb.append(embedInQuotes(target));
							sb.append(",");
							sb.append(embedInQuotes(item.getFrame()));
							sb.append(")\">");
							sb.append(I18nUtil.getString(resourceBundle, locale, item.getResourceId(), item.getCaption()));
							sb.append("</p>");
							sb.append(StringUtil.lineSeparator);
						}
						sb.append("</div>");
						sb.append(StringUtil.lineSeparator);
					}
					
				}
			}
			JspWriter out = pageContext.getOut();
			// Output is written only after all markup is built, so an IOException, SAXException or
			// ParserConfigurationException from loading the XML, each wrapped in a JspException,
			// leaves nothing written by this tag.
			out.println(sb.toString());
		} catch (IOException ioe) {
			throw new JspException(ioe);
		}  catch (SAXException se) {
			throw new JspException(se);
		} catch (ParserConfigurationException pce){
			throw new JspException(pce);
		}
		
		return SKIP_BODY;
	}
	
	/**
	 * Embed string in quotes
	 * 
	 * @param s String to embed
	 * 
	 * @return String embedded in quotes
	 */
	private String embedInQuotes(String s) {
		 // Wraps the argument in single quotes unchanged; a null argument yields 'null', since
		 // StringBuffer.append writes null as that text.
		 StringBuffer sb = new StringBuffer();
		 sb.append("'");
		 sb.append(s);
		 sb.append("'");
		 return sb.toString();
	}
	
	/**
	 * Embed string in double quotes
	 * 
	 * @param s String to embed
	 * 
	 * @return String embedded in double quotes
	 */
	private String embedInDoubleQuotes(String s) {
		 // Used for HTML attribute values; the argument is placed between double quotes unchanged.
		 StringBuffer sb = new StringBuffer();
		 sb.append("\"");
		 sb.append(s);
		 sb.append("\"");
		 return sb.toString();
	}
}
