/*
 * Tests the tree tags against a small web application set up once for the class. The setup writes
 * a tree config and a context-menu config into the app, and `body` wires a `TreeBodyTag` to them
 * with the "labels" bundle. Each test runs a tag for a given browser user agent and searches the
 * returned page text for the expected script, menu markup or head links. The head-tag test also
 * checks the resource files that the run leaves on disk.
 */
package com.milavan.taglibs.tree;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.milavan.WebApp;

import org.junit.BeforeClass;
import org.junit.Test;

public class TreeTest {

	/**
	 * Shared by every test; the configs written in `writeConfigs` must exist before any tag runs.
	 */
	private static WebApp app;

	@BeforeClass
	public static void writeConfigs() throws Exception {
		app = new WebApp();
		// The context path is the "/app" prefix that the tests expect on image, script and
		// stylesheet URLs.
		app.context.setContextPath("/app");
		// Node 1 sets every optional attribute and a `resourceId`, while node 3 sets only a
		// caption, so the output shows both the full and the defaulted forms.
		app.write("WEB-INF/tree.xml", "<tree name=\"d\" inFrame=\"true\">\n"
			+ "<node id=\"0\" caption=\"Site\">\n"
			+ "<node id=\"1\" caption=\"Mail\" url=\"mail.jsp\" title=\"Your mail\" frame=\"main\" icon=\"m.gif\" iconOpen=\"mo.gif\" open=\"true\" contextId=\"folderMenu\" resourceId=\"node.mail\">\n"
			+ "<node id=\"2\" caption=\"Inbox\" url=\"inbox.jsp\" title=\"Inbox\" frame=\"main\"/>\n"
			+ "</node>\n"
			+ "<node id=\"3\" caption=\"Notes\"/>\n"
			+ "</node>\n</tree>");
		// Item "open" has a `resourceId` for translation; "remove" has none and an empty frame, so
		// it keeps its caption and gets an empty frame argument.
		app.write("WEB-INF/menu.xml", "<contextMenu>\n<menu id=\"folderMenu\">\n"
			+ "<item id=\"open\" caption=\"Open\" target=\"open.jsp\" frame=\"main\" resourceId=\"menu.open\"/>\n"
			+ "<item id=\"remove\" caption=\"Remove\" target=\"remove.jsp\" frame=\"\"/>\n"
			+ "</menu>\n</contextMenu>");
	}

	private static TreeBodyTag body(String treeSessionName, String contextMenuConfigXmlPath) {
		TreeBodyTag tag = new TreeBodyTag();
		tag.setTreeConfigXmlPath("/WEB-INF/tree.xml");
		tag.setTreeSessionName(treeSessionName);
		tag.setContextMenuConfigXmlPath(contextMenuConfigXmlPath);
		// The menu session name is derived from the tree session name, so each test's distinct
		// tree name also gives it a distinct menu name.
		tag.setContextMenuSessionName(treeSessionName + "Menu");
		tag.setResourceBundle("labels");
		return tag;
	}

	@Test
	public void bodyTagWritesTheTreeScriptAndItsMenus() throws Exception {
		String page = app.run(body("tree", "/WEB-INF/menu.xml"), WebApp.FIREFOX);
		// Tag output is matched line by line, and lines are expected to end with the platform
		// separator.
		String nl = System.lineSeparator();
		// Parent -1 marks the root. `resourceId` "node.mail" turns "Mail" into "Postfach". Missing
		// attributes become empty strings and `false`, and only node 1 gets the tenth `contextId`
		// argument.
		assertTrue(page.contains("d = new dTree('d', '/app/pragmatic-internals/img/tree',false);" + nl
			+ "d.add(0,-1,'Site');" + nl
			+ "d.add(1,0,'Postfach','mail.jsp','Your mail','main','m.gif','mo.gif',true,'folderMenu');" + nl
			+ "d.add(2,1,'Inbox','inbox.jsp','Inbox','main','','',false);" + nl
			+ "d.add(3,0,'Notes','','','','','',false);" + nl));
		assertTrue(page.contains("document.write(d);"));
		assertTrue(page.contains("<div class=\"ctxMenu\" id=\"folderMenu\">" + nl
			+ "<p id=\"open\" onclick=\"clickMenu(d,'open.jsp','main')\">Oeffnen</p>" + nl
			+ "<p id=\"remove\" onclick=\"clickMenu(d,'remove.jsp','')\">Remove</p>" + nl + "</div>"));
		// `findMax` appears only in the IE width expression, so a Firefox page must not contain
		// it.
		assertFalse(page.contains("findMax"));
	}

	@Test
	public void bodyTagWritesTheIEMenusAndTheFrameFlag() throws Exception {
		String page = app.run(body("ieTree", "/WEB-INF/menu.xml"), WebApp.IE);
		// With the IE user agent, the last `dTree` argument is `true`, where the Firefox run gives
		// `false`.
		assertTrue(page.contains("new dTree('d', '/app/pragmatic-internals/img/tree',true);"));
		// The expression lists the ids of the menu's items, here "open" and "remove".
		String width = "style=\"width:expression(findMax('open','remove'));\"";
		assertTrue(page.contains("<div class=\"ctxMenu\" id=\"folderMenu\" onmouseover=\"switchMenu()\"  onmouseout=\"switchMenu()\" " + width + ">"));
		assertTrue(page.contains("<p class=\"menuItem\" id=\"open\" " + width + " onclick=\"clickMenu(d,'open.jsp','main')\">Oeffnen</p>"));
	}

	@Test
	public void bodyTagWritesNoMenuWithoutAMenuConfig() throws Exception {
		// An empty menu config path means the tree is still written but no context-menu `div` is.
		String page = app.run(body("plainTree", ""), null);
		assertTrue(page.contains("d.add(2,1,"));
		assertFalse(page.contains("ctxMenu"));
	}

	@Test
	public void headTagLinksAndCopiesTheTreeFiles() throws Exception {
		String head = app.run(new TreeHeadTag(), null);
		assertTrue(head.contains("<script type=\"text/javascript\" src=\"/app/pragmatic-internals/js/tree/tree.js\">"));
		assertTrue(head.contains("<link rel=\"stylesheet\" type=\"text/css\" href=\"/app/pragmatic-internals/css/tree/tree.css\" />"));
		String[] files = { "js/tree/tree.js", "css/tree/tree.css", "img/tree/folder.gif", "img/tree/folderopen.gif", "img/tree/page.gif" };
		for (int i = 0; i < files.length; i++) {
			// The file path serves as the assertion message, so a failure names the file that was
			// not copied or is empty.
			assertTrue(files[i], app.file("pragmatic-internals/" + files[i]).length() > 0);
		}
	}
}
