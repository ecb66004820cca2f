package com.milavan.taglibs.outlookBar;

import com.milavan.taglibs.outlookBar.util.Action;
import com.milavan.taglibs.outlookBar.util.Item;
import com.milavan.taglibs.outlookBar.util.Outbar;
import com.milavan.taglibs.outlookBar.util.Panel;
import com.milavan.taglibs.outlookBar.util.Param;
import com.milavan.util.I18nUtil;
import com.milavan.util.StringUtil;

import java.io.IOException;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * <code>OutlookBodyTag</code> is a JSP Taglib Handler. This custom tag
 * renders the body of an OutlookBar in the current browser.
 */
public class OutlookBodyTag extends TagSupport
{
    /**
     * File name of the OutlookBar configuration XML file
     */
    private String configXmlPath;

    /**
     * Session Attribute name to store the current instance (POJO) of
     * <code>Outbar</code>
     */
    private String sessionName;

    /**
     * The resource bundle to lookup for localized text for Labels and
     * ToolTips
     */
    private String resourceBundle;

    /**
     * Two-value ISO-639-1 alpha language code
     */
    private String language;

    /**
     * Setter method of the field, <code>configXmlPath</code>
     * 
     * @param configXmlPath
     */
    public void setConfigXmlPath(String configXmlPath)
    {
        this.configXmlPath = configXmlPath;
    }

    /**
     * Setter method of the field, <code>sessionName</code>
     * 
     * @param sessionName
     */
    public void setSessionName(String sessionName)
    {
        this.sessionName = sessionName;
    }

    /**
     * Setter method of the field, <code>resourceBundle</code>
     * 
     * @param resourceBundle
     */
    public void setResourceBundle(String resourceBundle)
    {
        this.resourceBundle = resourceBundle;
    }

    /**
     * Setter method of the field, <code>language</code>
     * 
     * @param language
     */
    public void setLanguage(String language)
    {
        this.language = language;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     */
    public int doStartTag() throws JspException
    {
        HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();

        HttpSession session = req.getSession();

        /**
         * Evaluate <code>Locale</code>
         */
        Locale locale = (null != this.language && this.language.length() > 0) ? new Locale(this.language)
                : req.getLocale();
        // By here locale is the tag's language when that is non-empty, whatever the browser sends
        // (language="fr" gives Locale("fr")). Otherwise it is the request's preferred locale,
        // which the servlet API never returns as null.
        locale = (null != locale) ? locale : req.getLocale();

        try
        {
            /**
             * Load the XML config of the Outbar in memory, if possible or
             * store in the current Session or use the existing one from
             * session
             */
            Outbar outbarObject = (Outbar) session
                    .getAttribute(this.sessionName);
            // The Outbar is parsed once per session and sessionName. Later edits to the XML file
            // are not seen until a new session. Any tag using the same sessionName reuses whatever
            // was stored first, even with a different configXmlPath.
            if (null == outbarObject)
            {
                // This is plain concatenation with no separator added, so configXmlPath has to
                // join cleanly onto the real path of the web root.
                String realPath = pageContext.getServletContext().getRealPath(
                        "/") + this.configXmlPath;
                outbarObject = Outbar.loadFromXml(realPath);
                // The Outbar is stored only after loadFromXml returns, so a failed parse leaves
                // the attribute unset and the next request tries again.
                session.setAttribute(this.sessionName, outbarObject);
            }

            // The whole markup is built in memory and written once, so an exception while building
            // leaves nothing of the bar in the page.
            StringBuffer sb = new StringBuffer();
            sb.append(StringUtil.lineSeparator);

            /**
             * Outbar, the parsed XML object binding referred as
             * outbarObject here
             */
            sb.append("<div class=\"outbar\">");
            sb.append(StringUtil.lineSeparator);
            sb.append("<table class=\"outlookPanel\" cellspacing=\"0\">");
            sb.append(StringUtil.lineSeparator);

            /**
             * The table rows (<tr> elements) of the outbar
             */
            int panelCount = outbarObject.getPanels().size();
            
            // Each panel yields two rows: a header row whose cell id is the panel id, and a body
            // row whose cell starts with class groupPanelHidden. Panel ids need to be unique and
            // free of quotes, since each one sits inside an HTML attribute and a JavaScript
            // string.
            for(int i=0; i < panelCount; i++)
            {
                Panel panel = (Panel) outbarObject.getPanels().get(i);

                /**
                 * Panel Header
                 */
                sb.append(printPanel(i, panel, locale));

                /**
                 * Panel Body
                 */
                sb.append("<tr>");
                sb.append(StringUtil.lineSeparator);
                sb.append("<td class=\"groupPanelHidden\">");
                sb.append(StringUtil.lineSeparator);
                sb.append("<div class=\"clippedRegion\">");
                sb.append(StringUtil.lineSeparator);

                /**
                 * Items inside this panel
                 */
                int itemCount = panel.getItems().size();
                for(int j=0; j < itemCount; j++)
                {
                    // Every item needs at least one action, because get(0) below throws on an
                    // empty list. Any further actions are ignored.
                    Item item = (Item) panel.getItems().get(j);

                    /**
                     * Only taking the first action
                     */
                    Action action = (Action) item.getActions().get(0);

                    /**
                     * Buttons; references to Actions
                     */
                    sb.append(printIcon(j, action, item, locale));
                }

                sb.append("</div>");
                sb.append(StringUtil.lineSeparator);
                sb.append("</td>");
                sb.append(StringUtil.lineSeparator);
                sb.append("</tr>");
                sb.append(StringUtil.lineSeparator);
            }

            sb.append("</table>");
            sb.append("</div>");
            sb.append(StringUtil.lineSeparator);

            // Unlike OutlookTag, this writes no head or body element and no onload call. The
            // script and styles come from OutlookHeadTag.
            JspWriter out = pageContext.getOut();
            out.println(sb.toString());
        }
        catch (IOException ioe)
        {
            throw new JspException(ioe);
        }
        catch (SAXException se)
        {
            throw new JspException(se);
        }
        catch (ParserConfigurationException pce)
        {
            throw new JspException(pce);
        }

        // Content between the tag's start and end is never evaluated.
        return Tag.SKIP_BODY;
    }

    /**
     * Prints (renders in HTML) the <code>Panel</code> <tt>p</tt>
     * 
     * @param i
     *            Sequence number
     * @param p
     *            The panel to be printed
     * @param locale
     *            Locale for localized labels and ToolTips
     * @return Content of the JSP from and including <tr> tag till
     *         </tr> tag, both inclusive for the OutlookBar panel
     *         header row()
     */
    private String printPanel(int i, Panel p, Locale locale)
    {
        // Returns one header row. The mouse handlers swap the cell's class among groupHeader,
        // groupHeaderOver and groupHeaderClick, and a click calls showPanel with the same id that
        // is written as the cell id.
        StringBuffer sb = new StringBuffer();
        sb.append("<tr>");
        sb.append(StringUtil.lineSeparator);
        sb.append("<td id=\"");
        sb.append(p.getId());
        sb.append("\"");
        sb.append(" onclick=\"showPanel('");
        sb.append(p.getId());
        sb.append("')\"");
        sb.append(StringUtil.lineSeparator);
        sb.append("class=\"groupHeader\"");
        sb.append(StringUtil.lineSeparator);
        sb.append("onmouseover=\"this.className='groupHeaderOver'\"");
        sb.append(StringUtil.lineSeparator);
        sb.append("onmouseout=\"this.className='groupHeader'\"");
        sb.append(StringUtil.lineSeparator);
        sb.append("onmousedown=\"this.className='groupHeaderClick'\"");
        sb.append(StringUtil.lineSeparator);
        sb.append("onmouseup=\"this.className='groupHeaderOver'\"");
        sb.append(StringUtil.lineSeparator);
        sb.append("style=\"cursor: pointer\">");
        sb.append(StringUtil.lineSeparator);
        sb.append(I18nUtil.getString(this.resourceBundle, locale, p
                .getResourceId(), p.getTitle()));
        sb.append(StringUtil.lineSeparator);
        sb.append("</td>");
        sb.append(StringUtil.lineSeparator);
        sb.append("</tr>");
        sb.append(StringUtil.lineSeparator);

        return sb.toString();
    }

    /**
     * Prints an icon with an associated label and associated
     * JavaScript to display the icon at the screen; respective to
     * <tt>action</tt> at some frame <tt>item.frame</tt>
     * 
     * @param j
     *            Sequence number of the icon at the panel
     * @param action
     *            The <code>action</code> to be called while the icon is
     *            clicked
     * @param item
     *            Respective Item of the <tt>action</tt>
     * @param locale
     *            The <code>Locale</code> to render the label and
     *            ToolTip
     * @return The JSP content for the icon
     */
    private String printIcon(int j, Action action, Item item, Locale locale)
    {
        // The icon is always drawn at 32 by 32 whatever the image size. A click calls showItem
        // with the item's frame and the action URL built below.
        StringBuffer sb = new StringBuffer();
        sb.append("<p class=\"iconSection\" style=\"cursor: pointer\">");
        sb.append(StringUtil.lineSeparator);
        sb.append("<span>");
        sb.append(StringUtil.lineSeparator);

        sb.append("<img class=\"icon\" width=\"32\" height=\"32\" alt=\"\"");
        sb.append(StringUtil.lineSeparator);
        sb.append("border=\"0\" src=\"");
        sb.append(item.getImage());
        sb.append("\"");
        sb.append(StringUtil.lineSeparator);
        sb.append("onmouseover=\"this.className='iconOver'\"");
        sb.append(StringUtil.lineSeparator);
        sb.append("onmouseout=\"this.className='icon'\"");
        sb.append(StringUtil.lineSeparator);
        sb.append("onmousedown=\"this.className='iconClick'\"");
        sb.append(StringUtil.lineSeparator);
        sb.append("onmouseup=\"this.className='iconOver'\"");
        sb.append(StringUtil.lineSeparator);
        sb.append("onclick=\"showItem('");
        sb.append(item.getFrame());
        sb.append("', '");
        sb.append(action.getName());

        /**
         * Appending parameters, if there is
         */
        Vector params = action.getParams();
        // Parameters are appended as a query string without URL encoding: a=1 and b=2 turn name
        // into name?a=1&b=2. The ternary keeps a trailing & off the last pair, and with no
        // parameters the name passes unchanged. Names and values must not contain a single quote,
        // which would close the JavaScript string.
        int paramSize = params.size();
        if (paramSize > 0)
        {
            sb.append("?");
            for (int i=0; i<paramSize; i++)
            {
                Param param = (Param) params.get(i);
                sb.append(param.getName());
                sb.append("=");
                sb.append(param.getValue());
                sb.append((i<(paramSize-1)) ? "&" : "");
            }
        }

        sb.append("')\">");
        sb.append(StringUtil.lineSeparator);
        sb.append("</span>");
        sb.append(StringUtil.lineSeparator);
        sb.append("<br>");
        sb.append(StringUtil.lineSeparator);
        sb.append("<span class=\"iconLabel\">");
        sb.append(I18nUtil.getString(this.resourceBundle, locale, item
                .getResourceId(), item.getTitle()));
        sb.append("</span>");

        sb.append(StringUtil.lineSeparator);
        sb.append("</p>");
        sb.append(StringUtil.lineSeparator);

        return sb.toString();
    }
}
