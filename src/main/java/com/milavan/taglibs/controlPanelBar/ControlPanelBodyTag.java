/*
 * Renders the control panel as nested HTML tables from a ControlPanelBar model kept in the HTTP
 * session. doStartTag looks up the model under sessionName; on first use it loads the model from
 * the XML file at configXmlPath and stores it back, so later pages in the same session reuse that
 * object. It then walks each panel and each of the panel's items, builds all the markup in one
 * StringBuffer, and writes it to the page with a single println. The CSS classes controlPanelBar
 * and panelArea used here get their size and position from the style block that
 * ControlPanelHeadTag writes.
 */
package com.milavan.taglibs.controlPanelBar;

import com.milavan.taglibs.controlPanelBar.util.Action;
import com.milavan.taglibs.controlPanelBar.util.ControlPanelBar;
import com.milavan.taglibs.controlPanelBar.util.Item;
import com.milavan.taglibs.controlPanelBar.util.Panel;
import com.milavan.util.I18nUtil;
import com.milavan.util.StringUtil;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/*
Sample usage
<controlPanelBodyTag:controlPanelBody />


This tag looks for the session attribute named by sessionName and presents an HTML bar with the contents
 of this attribute. If this session attribute was not already loaded, it is loaded from the file at
 configXmlPath (relative to the webapp root) and stored in the session under sessionName.
*/
public class ControlPanelBodyTag extends TagSupport {

	/**
	 * Path of the XML file, relative to the webapp root; it is read only when the session holds no
	 * model yet.
	 */
	private String configXmlPath;
	/**
	 * Name of the session attribute under which the loaded ControlPanelBar is looked up and
	 * cached.
	 */
	private String sessionName;
	/**
	 * Compared with each item's id to choose the nodeActive class; it must be set, since equals is
	 * called on it for every item.
	 */
	private String activeItemId;
	private String resourceBundle;
	private String language;

	public ControlPanelBodyTag() {
		super();
	}

	public void setConfigXmlPath(String configXmlPath) {
		this.configXmlPath = configXmlPath;
	}

	public void setSessionName(String sessionName) {
		this.sessionName = sessionName;
	}
	
	public void setActiveItemId(String activeItemId) {
		this.activeItemId = activeItemId;
	}
	
	/**
	 * Parameter resourceBundle is bundle to be used for i18n
	 * @param resourceBundle
	 */
	public void setResourceBundle(String resourceBundle) {
		this.resourceBundle = resourceBundle;
	}
	
	/**
	 * Parameter language is language to be used for i18n
	 * @param language
	 */
	public void setLanguage(String language) {
		this.language = language;
	}
	
	public int doStartTag() throws JspException {
		final HttpServletRequest req = (HttpServletRequest)pageContext.getRequest();
		String contextPath = req.getContextPath();
		final HttpSession session = req.getSession();
		// A non-empty language attribute wins, so language="fr" gives new Locale("fr"); when the
		// attribute is null or empty, the request's locale is used.
		Locale locale = null!=language && language.length()>0 ? new Locale(language): req.getLocale();
		// Falls back to the request locale again if locale is still null at this point.
		locale = null!=locale ? locale : req.getLocale(); 
		try {
			// The cache is per session: once the model is stored, edits to the XML file are not
			// seen until a new session loads it again.
			ControlPanelBar controlPanelBar = (ControlPanelBar)session.getAttribute(sessionName);
			if(null==controlPanelBar) {
				// configXmlPath is appended directly to the real path of the webapp root with no
				// separator inserted, so its leading slash must fit what getRealPath returns.
				final String realPath = new StringBuffer().append(pageContext.getServletContext().getRealPath("/")).append(configXmlPath).toString();
				controlPanelBar = ControlPanelBar.loadFromXml(realPath);
				session.setAttribute(sessionName, controlPanelBar);
			}
			StringBuffer sb = new StringBuffer();
			sb.append(StringUtil.lineSeparator);
			sb.append("<div class=\"controlPanelBar\">");
			sb.append(StringUtil.lineSeparator);
			 
			sb.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" class=\"panelArea\">");
			sb.append(StringUtil.lineSeparator);
			sb.append("<tr><td><div class=\"navLayout\">");			
			sb.append(StringUtil.lineSeparator);
			// Panels are rendered in list order; each becomes a navOpened table whose id is the
			// panel id, and the same id is passed to opentree in the title row's onclick, so the
			// two stay in step.
			final int panelCount= controlPanelBar.getPanels().size();
			for(int i=0; i<panelCount; i++) {
				final Panel panel = (Panel)controlPanelBar.getPanels().get(i);
				sb.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" class=\"navOpened\"");
				sb.append(" id=");
				sb.append(StringUtil.embedInDoubleQuotes(panel.getId()));
				sb.append(">");
				sb.append(StringUtil.lineSeparator);
				sb.append("<tr><td>");	
				sb.append(StringUtil.lineSeparator);
				sb.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\" class=\"navTitle\" onmouseout=\"mout(this);\" onmouseover=\"mover(this);\" onclick=\"return opentree ('");
				sb.append(panel.getId());
				sb.append("');\">");
				sb.append(StringUtil.lineSeparator);
				sb.append("<tr>");
				sb.append(StringUtil.lineSeparator);
				sb.append("<td class=\"titleLeft\">");
				sb.append(StringUtil.lineSeparator);
				sb.append("<img src=\"" + contextPath + "/pragmatic-internals/img/controlPanel/topleft.gif\" alt=\"\">");
				sb.append(StringUtil.lineSeparator);
				sb.append("</td>");
				sb.append(StringUtil.lineSeparator);
				sb.append("<td class=\"titleText\">");
				sb.append(StringUtil.lineSeparator);
				// The panel heading comes from I18nUtil, given the configured bundle, the resolved
				// locale, the panel's resource id and its title.
				sb.append(I18nUtil.getString(resourceBundle, locale, panel.getResourceId(), panel.getTitle()));
				sb.append(StringUtil.lineSeparator);
				sb.append("</td>");
				sb.append(StringUtil.lineSeparator);
				sb.append("<td class=\"titleHandle\">");
				sb.append(StringUtil.lineSeparator);
				sb.append("<img src=\"" + contextPath + "/pragmatic-internals/img/controlPanel/1x1.gif\" width=\"20\" height=\"1\" alt=\"\">");
				sb.append(StringUtil.lineSeparator);
				sb.append("</td>");
				sb.append(StringUtil.lineSeparator);
				sb.append("<td class=\"titleRight\">");
				sb.append(StringUtil.lineSeparator);
				sb.append("<img src=\"" + contextPath + "/pragmatic-internals/img/controlPanel/topright.gif\" alt=\"\">");
				sb.append(StringUtil.lineSeparator);
				sb.append("</td>");
				sb.append(StringUtil.lineSeparator);
				sb.append("</tr>");
				sb.append(StringUtil.lineSeparator);
				sb.append("</table>");
				sb.append(StringUtil.lineSeparator);
				sb.append("</td></tr>");
				sb.append("<tr><td>");	
				sb.append(StringUtil.lineSeparator);
				sb.append("<div class=\"tree\">");
				sb.append(StringUtil.lineSeparator);
				sb.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"100%\">");
				sb.append(StringUtil.lineSeparator);
				sb.append("<tr><td>");	
				sb.append(StringUtil.lineSeparator);
			
				// Each item becomes one node table; the table id and the setActiveNode argument
				// use the item title, while the active check below uses the item id.
				final int itemCount = panel.getItems().size();
				for(int j=0; j<itemCount; j++) {
					final Item item = (Item)panel.getItems().get(j);
					sb.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\"");
					sb.append(" width=\"100%\" ");
					sb.append("id=");
					sb.append(StringUtil.embedInDoubleQuotes(item.getTitle()));
					// One class is chosen per item: nodeActive when its id equals activeItemId,
					// otherwise node.
					if( activeItemId.equals(item.getId())) {
						sb.append(" class=\"nodeActive\">");
					}
					else {
						sb.append(" class=\"node\">");
					}
					sb.append(StringUtil.lineSeparator);
					sb.append("<tr>");
					sb.append(StringUtil.lineSeparator);
					sb.append("<td class=\"nodeImage\">");
					sb.append(StringUtil.lineSeparator);
					sb.append("<a href=");
					// Only the first action is used, and its name is the link target for both the
					// icon link and the text link; an item with no actions makes get(0) throw.
					final Action action = (Action)item.getActions().get(0);
					sb.append(StringUtil.embedInDoubleQuotes(action.getName()));
					sb.append(" title=");
					sb.append(StringUtil.embedInDoubleQuotes(item.getTitle()));
					sb.append(" onclick=\"setActiveNode ('");
					sb.append(item.getTitle()); 
					sb.append("');\">");
					sb.append(StringUtil.lineSeparator);
					sb.append("<img src=");
					sb.append(StringUtil.embedInDoubleQuotes(item.getImage()));
					sb.append(" width=\"16\" height=\"16\">");
					sb.append(StringUtil.lineSeparator);
					sb.append("</a>");
					sb.append(StringUtil.lineSeparator);
					sb.append("</td>");
					sb.append(StringUtil.lineSeparator);
					sb.append("<td>");
					sb.append(StringUtil.lineSeparator);
					sb.append("<span class=\"name\">");					
					sb.append("<a onclick=\"setActiveNode ('");
					sb.append(item.getTitle());
					sb.append("');\"");
					sb.append(" href=");
					sb.append(StringUtil.embedInDoubleQuotes(action.getName()));
					sb.append(" title=");
					sb.append(StringUtil.embedInDoubleQuotes(item.getTitle()));
					sb.append(">");
					// The visible link text is localised the same way as panel titles, from the
					// item's resource id and title.
					sb.append(I18nUtil.getString(resourceBundle, locale, item.getResourceId(), item.getTitle()));
					sb.append("</a>");
					sb.append("</span>");
					sb.append(StringUtil.lineSeparator);
					sb.append("</td>");
					sb.append(StringUtil.lineSeparator);
					sb.append("</tr>");
					sb.append(StringUtil.lineSeparator);
					sb.append("</table>");
				}
				// Closes the cell, table and tree div that wrap this panel's items, then the
				// navOpened table of the panel.
				sb.append(StringUtil.lineSeparator);
				sb.append("</td></tr>");
				sb.append(StringUtil.lineSeparator);
				sb.append("</table>");
				sb.append(StringUtil.lineSeparator);
				sb.append("</div>");
				sb.append(StringUtil.lineSeparator);
				sb.append("</td></tr>");
				sb.append(StringUtil.lineSeparator);
				sb.append("</table>");
			}
			// Closes the navLayout div, the outer panelArea table and the controlPanelBar div
			// opened before the panel loop.
			sb.append(StringUtil.lineSeparator);
			sb.append("</div></td></tr>");
			sb.append(StringUtil.lineSeparator);
			sb.append("</table>");
			sb.append(StringUtil.lineSeparator);
			sb.append("</div>");
			sb.append(StringUtil.lineSeparator);
			final JspWriter out = pageContext.getOut();
			// The whole fragment is written at once, so nothing reaches the page if an exception
			// is thrown while it is being built.
			out.println(sb.toString());		
		}
		catch(IOException ioe) {
			// IOException from loading the XML or from writing, and the parser exceptions from
			// loadFromXml, are each rethrown wrapped in JspException.
			throw new JspException(ioe);
		} 
		catch (SAXException se) {
			throw new JspException(se);
		} 
		catch (ParserConfigurationException pce) {
			throw new JspException(pce);
		}
		// SKIP_BODY: any content between the tag's start and end is not evaluated.
		return Tag.SKIP_BODY;
	}
}
