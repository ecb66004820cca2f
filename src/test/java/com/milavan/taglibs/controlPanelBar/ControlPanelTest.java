/*
 * Runs the control panel head and body tags in one shared WebApp with context path /app. The tests
 * check the HTML the tags write, what they keep in the session, and the files they copy. The
 * config is written once before all tests and has two panels. Only Inbox has a resourceId; Sent
 * and Today have none, so their labels must fall back to the title.
 */
package com.milavan.taglibs.controlPanelBar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.milavan.WebApp;
import com.milavan.taglibs.controlPanelBar.util.ControlPanelBar;

import javax.servlet.jsp.JspException;

import org.junit.BeforeClass;
import org.junit.Test;

public class ControlPanelTest {

	/**
	 * All tests share this app and its one session. Each test uses its own session name, so a bar
	 * stored by one test cannot feed another.
	 */
	private static WebApp app;

	@BeforeClass
	public static void writeConfig() throws Exception {
		app = new WebApp();
		app.context.setContextPath("/app");
		app.write("WEB-INF/controlPanel.xml", "<controlPanelBar>\n"
			+ "<panel id=\"mail\" title=\"Mail\" resourceId=\"panel.mail\">\n"
			+ "<item id=\"inbox\" title=\"Inbox\" image=\"img/inbox.gif\" resourceId=\"item.inbox\">\n"
			+ "<action name=\"inbox.jsp\"/><action name=\"other.jsp\"/></item>\n"
			+ "<item id=\"sent\" title=\"Sent\" image=\"img/sent.gif\"><action name=\"sent.jsp\"/></item>\n"
			+ "</panel>\n"
			+ "<panel id=\"calendar\" title=\"Calendar\">\n"
			+ "<item id=\"today\" title=\"Today\" image=\"img/today.gif\"><action name=\"today.jsp\"/></item>\n"
			+ "</panel>\n</controlPanelBar>");
	}

	private static ControlPanelBodyTag body(String configXmlPath, String sessionName) {
		ControlPanelBodyTag tag = new ControlPanelBodyTag();
		tag.setConfigXmlPath(configXmlPath);
		tag.setSessionName(sessionName);
		// Sent is marked active, so the assertions expect class nodeActive on it and class node on
		// Inbox and Today.
		tag.setActiveItemId("sent");
		tag.setResourceBundle("labels");
		return tag;
	}

	@Test
	public void bodyTagWritesThePanelsAndMarksTheActiveItem() throws Exception {
		String bar = app.run(body("/WEB-INF/controlPanel.xml", "controlPanel"), null);
		// Panels must be written in document order, mail before calendar.
		assertTrue(bar.indexOf("opentree ('mail')") < bar.indexOf("opentree ('calendar')"));
		assertTrue(bar.contains("class=\"navOpened\" id=\"mail\">"));
		assertTrue(bar.contains("id=\"Inbox\" class=\"node\">"));
		assertTrue(bar.contains("id=\"Sent\" class=\"nodeActive\">"));
		assertTrue(bar.contains("id=\"Today\" class=\"node\">"));
		assertTrue(bar.contains("<a href=\"inbox.jsp\" title=\"Inbox\" onclick=\"setActiveNode ('Inbox');\">"));
		// Only the first action of an item becomes its link, so other.jsp, the second action, must
		// not appear.
		assertFalse(bar.contains("other.jsp"));
		assertTrue(bar.contains("<img src=\"img/sent.gif\" width=\"16\" height=\"16\">"));
		assertTrue(bar.contains("<img src=\"/app/pragmatic-internals/img/controlPanel/topleft.gif\" alt=\"\">"));
		// With the labels bundle the assertions expect Posteingang for item.inbox and Post for
		// panel.mail. Sent has no resourceId, so its title is shown.
		assertTrue(bar.contains(">Posteingang</a>"));
		assertTrue(bar.contains(">Sent</a>"));
		assertTrue(bar.contains("<td class=\"titleText\">" + System.lineSeparator() + "Post" + System.lineSeparator()));
		assertTrue(app.session.getAttribute("controlPanel") instanceof ControlPanelBar);
	}

	@Test
	public void bodyTagKeepsNothingInTheSessionWhenTheConfigIsMissing() {
		try {
			// No file exists at this path, so the tag must throw JspException and store nothing
			// under the name missing.
			app.run(body("/WEB-INF/missing.xml", "missing"), null);
			fail();
		} catch (JspException e) {
			assertNull(app.session.getAttribute("missing"));
		}
	}

	@Test
	public void headTagPlacesTheBarAndCopiesItsFiles() throws Exception {
		ControlPanelHeadTag tag = new ControlPanelHeadTag();
		tag.setCpBarWidth("200px");
		tag.setCpBarHeight("300px");
		tag.setLeftPos("10px");
		tag.setTopPos("20px");
		tag.setPanelWidth("180px");
		// A Firefox User-Agent gets the absolutely positioned layout; the IE request below must
		// not.
		String head = app.run(tag, WebApp.FIREFOX);
		assertTrue(head.contains("position:absolute;"));
		String nl = System.lineSeparator();
		assertTrue(head.contains("width:200px;" + nl + "height:300px;" + nl + "top:20px;" + nl + "left:10px;"));
		assertTrue(head.contains(".panelArea {" + nl + "padding-top: 10px;" + nl + "padding-left: 10px;" + nl + "width:180px;"));
		assertTrue(head.contains("src=\"/app/pragmatic-internals/js/controlPanel/controlPanel.js\""));
		assertTrue(head.contains("href=\"/app/pragmatic-internals/css/controlPanel/controlPanelNoFrame.css\""));
		assertFalse(app.run(tag, WebApp.IE).contains("position:absolute;"));

		String[] files = { "js/controlPanel/controlPanel.js", "css/controlPanel/controlPanelNoFrame.css",
			"img/controlPanel/topleft.gif", "img/controlPanel/topright.gif", "img/controlPanel/1x1.gif" };
		for (int i = 0; i < files.length; i++) {
			assertTrue(files[i], app.file("pragmatic-internals/" + files[i]).length() > 0);
		}
	}
}
