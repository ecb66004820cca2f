package com.milavan.taglibs.outlookBar;

import com.milavan.taglibs.outlookBar.util.ScriptFileCopier;
import com.milavan.taglibs.outlookBar.util.StylesNoFrameCopier;
import com.milavan.util.StringConstant;
import com.milavan.util.StringUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This custom tag should be called on each resource, which uses
 * outlookBar in its contents
 */
public class OutlookHeadTag extends TagSupport
{
    /**
     * CSS Style to set <tt>left</tt> position
     */
    private String leftPos;

    /**
     * CSS Style to set <tt>top</tt> position
     */
    private String topPos;

    /**
     * CSS Style to set Outbar Height
     */
    private String outbarHeight;

    /**
     * CSS Style to set Outbar Width
     */
    private String outbarWidth;

    /**
     * Getter method of the field, <code>outbarWidth</code>
     * 
     * @return Returns the outbarWidth.
     */
    public String getOutbarWidth()
    {
        return outbarWidth;
    }

    /**
     * Setter method of the field, <code>outbarWidth</code>
     * 
     * @param outbarWidth
     *            The outbarWidth to set.
     */
    public void setOutbarWidth(String outbarWidth)
    {
        this.outbarWidth = outbarWidth;
    }

    /**
     * Getter method of the field, <code>leftPos</code>
     * 
     * @return Returns the leftPos.
     */
    public String getLeftPos()
    {
        return leftPos;
    }

    /**
     * Setter method of the field, <code>leftPos</code>
     * 
     * @param leftPos
     *            The leftPos to set.
     */
    public void setLeftPos(String leftPos)
    {
        this.leftPos = leftPos;
    }

    /**
     * Getter method of the field, <code>outbarHeight</code>
     * 
     * @return Returns the outbarHeight.
     */
    public String getOutbarHeight()
    {
        return outbarHeight;
    }

    /**
     * Setter method of the field, <code>outbarHeight</code>
     * 
     * @param outbarHeight
     *            The outbarHeight to set.
     */
    public void setOutbarHeight(String outbarHeight)
    {
        this.outbarHeight = outbarHeight;
    }

    /**
     * Getter method of the field, <code>topPos</code>
     * 
     * @return Returns the topPos.
     */
    public String getTopPos()
    {
        return topPos;
    }

    /**
     * Setter method of the field, <code>topPos</code>
     * 
     * @param topPos
     *            The topPos to set.
     */
    public void setTopPos(String topPos)
    {
        this.topPos = topPos;
    }

    /**
     * Writes the script, style and stylesheet references needed by the
     * OutlookBar
     * 
     * @return <code>SKIP_BODY</code>
     */
    public int doStartTag() throws JspException
    {
        /**
         * <code>contextPath</code> begins the links to the copied files
         */
        HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
        String contextPath = req.getContextPath();

        // getSession() creates a session when none exists. Calling it here, before page content is
        // written, lets the session cookie go out before the response is committed, ready for
        // OutlookBodyTag to store the Outbar in it.
        req.getSession();

        try
        {
            String pragmaticInternal = pageContext.getServletContext()
                    .getRealPath(StringConstant.PRAGMATIC_INTERNALS);
            ScriptFileCopier.getInstance(pragmaticInternal);
            StylesNoFrameCopier.getInstance(pragmaticInternal);

            StringBuffer sb = new StringBuffer();
            sb.append(StringUtil.lineSeparator);
            sb
                    .append("<script type=\"text/javascript\" src=\"" + contextPath + "/pragmatic-internals/js/outlookBar/outlookBar.js\">");
            sb.append(StringUtil.lineSeparator);
            sb.append("</script>");
            sb.append(StringUtil.lineSeparator);
            sb.append("<style type=\"text/css\">");
            sb.append(StringUtil.lineSeparator);
            sb.append(".outbar {");
            sb.append(StringUtil.lineSeparator);
            sb.append("border: thin solid Gray;");
            sb.append(StringUtil.lineSeparator);
            sb.append("position:absolute;");
            sb.append(StringUtil.lineSeparator);
            sb.append("padding:0;");
            sb.append(StringUtil.lineSeparator);
            sb.append("background-color: white;");
            sb.append(StringUtil.lineSeparator);
            // The four position and size values go into the CSS verbatim and need their own units:
            // leftPos "10px" writes "left:10px;". An unset value writes "left:null;".
            sb.append("left:" + this.leftPos + ";");
            sb.append(StringUtil.lineSeparator);
            sb.append("top:" + this.topPos + ";");
            sb.append(StringUtil.lineSeparator);
            sb.append("height:" + this.outbarHeight + ";");
            sb.append(StringUtil.lineSeparator);
            sb.append("width:" + this.outbarWidth + ";");
            sb.append(StringUtil.lineSeparator);
            sb.append("}");
            sb.append(StringUtil.lineSeparator);
            sb.append("</style>");
            sb.append(StringUtil.lineSeparator);
            // The stylesheet link comes after the inline style, so equally specific .outbar rules
            // in outlookBarNoFrame.css override the values above.
            sb
                    .append("<link rel=\"stylesheet\" type=\"text/css\" href=\"" + contextPath + "/pragmatic-internals/css/outlookBar/outlookBarNoFrame.css\" />");
            sb.append(StringUtil.lineSeparator);
            sb.append(StringUtil.lineSeparator);
            
            // The head markup is assembled first and written in one call, so an IOException leaves
            // none of it in the page.
            JspWriter out = pageContext.getOut();
            out.println(sb.toString());
        }
        catch (IOException ioe)
        {
            throw new JspException(ioe);
        }

        return Tag.SKIP_BODY;
    }
}
