package com.milavan.taglibs.controlPanelBar;

import com.milavan.taglibs.controlPanelBar.util.ImageFilesCopier;
import com.milavan.taglibs.controlPanelBar.util.ScriptFileCopier;
import com.milavan.taglibs.controlPanelBar.util.StylesNoFrameFileCopier;
import com.milavan.util.BrowserDetector;
import com.milavan.util.StringConstant;
import com.milavan.util.StringUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/*
Sample usage
<controlPanelHeadTag:controlPanelHead cpBarWidth="200px" cpBarHeight="300px" leftPos="898px" topPos="62px" panelWidth="182px"/>


This tag generates the html header stylesheet

cpBarWidth: width of the control panel container
cpBarHeight: height of the control panel container
leftPos: as in LeftIn Style.left
topPos: as in TopIn Style.top
panelWidth: width of the panel containing the action nodes
*/
public class ControlPanelHeadTag extends TagSupport {
	/**
	 * Attribute values are copied into the CSS verbatim, units included; leftPos="898px", for
	 * example, becomes left:898px;.
	 */
	private String leftPos;
	private String topPos;
	private String cpBarWidth;
	private String cpBarHeight;
	/**
	 * Width given to the panelArea class.
	 */
	private String panelWidth;

	public ControlPanelHeadTag() {
		super();
	}

	public String getCpBarHeight() {
		return this.cpBarHeight;
	}

	public void setCpBarHeight(String cpBarHeight) {
		this.cpBarHeight = cpBarHeight;
	}

	public String getCpBarWidth() {
		return this.cpBarWidth;
	}

	public void setCpBarWidth(String cpBarWidth) {
		this.cpBarWidth = cpBarWidth;
	}

	public String getLeftPos() {
		return this.leftPos;
	}

	public void setLeftPos(String leftPos) {
		this.leftPos = leftPos;
	}

	public String getTopPos() {
		return this.topPos;
	}

	public void setTopPos(String topPos) {
		this.topPos = topPos;
	}

	public String getPanelWidth() {
		return this.panelWidth;
	}

	public void setPanelWidth(String panelWidth) {
		this.panelWidth = panelWidth;
	}

	/**
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {
		final HttpServletRequest req = (HttpServletRequest)pageContext.getRequest();
		final String contextPath = req.getContextPath();
		// getSession() creates a session when the request has none; its return value is not kept.
		req.getSession();
		try {
			final boolean isIE = new BrowserDetector(req).isIE();

	    	final String realPath = pageContext.getServletContext().getRealPath(StringConstant.PRAGMATIC_INTERNALS);
			ScriptFileCopier.getInstance(realPath);
			ImageFilesCopier.getInstance(realPath);
			StylesNoFrameFileCopier.getInstance(realPath);
			StringBuffer sb = new StringBuffer();

			sb.append(StringUtil.lineSeparator);
			// The src and href paths begin with the context path, so they resolve from a page in any
			// folder.
			sb.append("<script type=\"text/javascript\" src=\"" + contextPath + "/pragmatic-internals/js/controlPanel/controlPanel.js\">");
			sb.append(StringUtil.lineSeparator);
			sb.append("</script>");
			sb.append(StringUtil.lineSeparator);
			sb.append("<style type=\"text/css\">");
			sb.append(StringUtil.lineSeparator);
			sb.append(".controlPanelBar { ");
			sb.append(StringUtil.lineSeparator);
			sb.append("background-color: #6e89dd;");
			sb.append(StringUtil.lineSeparator);
			sb.append("margin-top: 0;");
			sb.append(StringUtil.lineSeparator);
			sb.append("float:left;");
			sb.append(StringUtil.lineSeparator);
			// position:absolute is left out for Internet Explorer only; without it, the top and
			// left rules that follow do not move the bar under standard CSS. The line separator
			// after it is written either way.
			if(!isIE)
				sb.append("position:absolute;");
			sb.append(StringUtil.lineSeparator);
			sb.append("font-family: Tahoma, Verdana, Arial, Helvetica, sans-serif;");
			sb.append(StringUtil.lineSeparator);
			sb.append("font-size: 11px;");
			sb.append(StringUtil.lineSeparator);
			sb.append("font-weight: normal;");
			sb.append(StringUtil.lineSeparator);
			// A null attribute is appended as the text null, giving width:null;, which browsers
			// drop as an invalid value.
			sb.append("width:").append(cpBarWidth).append(";");
			sb.append(StringUtil.lineSeparator);
			sb.append("height:").append(cpBarHeight).append(";");
			sb.append(StringUtil.lineSeparator);
			sb.append("top:").append(topPos).append(";");
			sb.append(StringUtil.lineSeparator);
			sb.append("left:").append(leftPos).append(";");
			sb.append(StringUtil.lineSeparator);
			sb.append("}");
			sb.append(StringUtil.lineSeparator);
			sb.append(".panelArea {");
			sb.append(StringUtil.lineSeparator);
			sb.append("padding-top: 10px;");
			sb.append(StringUtil.lineSeparator);
			sb.append("padding-left: 10px;");
			sb.append(StringUtil.lineSeparator);
			sb.append("width:").append(panelWidth).append(";");
			sb.append(StringUtil.lineSeparator);
			sb.append("}");
			sb.append(StringUtil.lineSeparator);
			sb.append("</style>");
			sb.append(StringUtil.lineSeparator);
			// The linked stylesheet comes after the inline block, so rules in it with equal
			// specificity override the values above.
			sb.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"" + contextPath + "/pragmatic-internals/css/controlPanel/controlPanelNoFrame.css\" />");			
			sb.append(StringUtil.lineSeparator);
			final JspWriter out = pageContext.getOut();
			out.println(sb.toString());
		} 
		catch(IOException ioe) {
			// An IOException from the try block is rethrown wrapped in JspException.
			throw new JspException(ioe);
		}
	
		// The tag body is never evaluated.
		return Tag.SKIP_BODY;
	}
}
