/*
 * Prepares the page head for the tree: it has the tree's script, image and style files placed
 * under the internals folder of the web application, then writes a script tag and a stylesheet
 * link pointing at them. Both URLs start with the request context path, and the tag body is
 * skipped.
 */
package com.milavan.taglibs.tree;

import com.milavan.taglibs.tree.util.ImageFilesCopier;
import com.milavan.taglibs.tree.util.ScriptFileCopier;
import com.milavan.taglibs.tree.util.StylesFileCopier;
import com.milavan.util.StringConstant;
import com.milavan.util.StringUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class TreeHeadTag extends TagSupport {
	
	public int doStartTag() throws JspException{
		HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
		String contextPath = req.getContextPath();
		// Creates a session if none exists; the return value is not used.
		req.getSession();
		try {
			String pragmaticInternal=pageContext.getServletContext().getRealPath(StringConstant.PRAGMATIC_INTERNALS);
			// The three getInstance calls take the real path of the internals folder and are made
			// for their side effect; none of the returned instances is kept.
			ScriptFileCopier.getInstance(pragmaticInternal);
			ImageFilesCopier.getInstance(pragmaticInternal);
			StylesFileCopier.getInstance(pragmaticInternal);
			StringBuffer sb = new StringBuffer();
			sb.append(StringUtil.lineSeparator);
			// The URLs begin with the context path, so they resolve from a page in any folder.
			sb.append("<script type=\"text/javascript\" src=\"" + contextPath + "/pragmatic-internals/js/tree/tree.js\">");
			sb.append(StringUtil.lineSeparator);
			sb.append("</script>");
			sb.append(StringUtil.lineSeparator);
			sb.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"" + contextPath + "/pragmatic-internals/css/tree/tree.css\" />");
			sb.append(StringUtil.lineSeparator);
			JspWriter out = pageContext.getOut();
			out.println(sb.toString());	
		}
		catch (IOException ioe) {
			throw new JspException(ioe);
		}
		
		return SKIP_BODY;
	}
}
