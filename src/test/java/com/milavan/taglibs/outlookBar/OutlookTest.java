package com.milavan.taglibs.outlookBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.milavan.WebApp;
import com.milavan.taglibs.outlookBar.util.Action;
import com.milavan.taglibs.outlookBar.util.Item;
import com.milavan.taglibs.outlookBar.util.Outbar;
import com.milavan.taglibs.outlookBar.util.Panel;
import com.milavan.taglibs.outlookBar.util.Param;
import com.milavan.taglibs.outlookBar.util.ScriptReader;
import com.milavan.taglibs.outlookBar.util.StylesIEReader;
import com.milavan.taglibs.outlookBar.util.StylesNoFrameReader;
import com.milavan.taglibs.outlookBar.util.StylesReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class OutlookTest {

	/**
	 * displayPanel picks the panel shown on load, as the onload assertion below expects.
	 */
	private static final String CONFIG = "<outlookBar name=\"bar\" displayPanel=\"calendar\">\n"
		+ "<panel id=\"mail\" title=\"Mail\" resourceId=\"panel.mail\">\n"
		+ "<item image=\"img/inbox.gif\" title=\"Inbox\" frame=\"main\" resourceId=\"item.inbox\">\n"
		+ "<action name=\"mail.jsp\"><param name=\"folder\" value=\"in\"/><param name=\"sort\" value=\"date\"/></action>\n"
		+ "</item>\n</panel>\n"
		+ "<panel id=\"calendar\" title=\"Calendar\">\n"
		+ "<item image=\"img/today.gif\" title=\"Today\" frame=\"main\"><action name=\"calendar.jsp\"/></item>\n"
		+ "</panel>\n</outlookBar>";

	private static WebApp app;

	@BeforeClass
	public static void writeConfig() throws Exception {
		app = new WebApp();
		app.context.setContextPath("/app");
		app.write("WEB-INF/outlook.xml", CONFIG);
	}

	/**
	 * Reads the whole file as UTF-8, to compare it with a reader's text.
	 */
	private static String text(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void outlookTagWritesTheWholePageAndKeepsTheBarInTheSession() throws Exception {
		// Uses a separate copy of CONFIG, so rewriting it later in this test leaves outlook.xml,
		// which other tests read, unchanged.
		app.write("WEB-INF/outlookTag.xml", CONFIG);
		OutlookTag tag = new OutlookTag();
		tag.setConfigXmlPath("/WEB-INF/outlookTag.xml");
		// The session name outbar differs from the body test's outbarBody, so neither test finds
		// the other's stored bar.
		tag.setSessionName("outbar");
		String page = app.run(tag, WebApp.FIREFOX);
		assertTrue(page.contains("<body onload=\"showPanel('calendar')\">"));
		assertTrue(page.indexOf("<td id=\"mail\" onclick=\"showPanel('mail')\"") < page.indexOf("<td id=\"calendar\" onclick=\"showPanel('calendar')\""));
		// Params join the action name as a query string in their order: mail.jsp, then ?folder=in,
		// then &sort=date. An action without params stays bare, as calendar.jsp does.
		assertTrue(page.contains("onclick=\"showItem('main', 'mail.jsp?folder=in&sort=date')\">"));
		assertTrue(page.contains("onclick=\"showItem('main', 'calendar.jsp')\">"));
		assertTrue(page.contains("src=\"/app/pragmatic-internals/js/outlookBar/outlookBar.js\""));
		assertTrue(page.contains("href=\"/app/pragmatic-internals/css/outlookBar/outlookBar.css\""));
		assertTrue(app.file("pragmatic-internals/js/outlookBar/outlookBar.js").isFile());
		assertTrue(app.file("pragmatic-internals/css/outlookBar/outlookBar.css").isFile());
		// The IE stylesheet must be copied even on a Firefox request.
		assertTrue(app.file("pragmatic-internals/css/outlookBar/outlookBarIE.css").isFile());

		// the second request of the session draws the session's bar, not the file's
		app.write("WEB-INF/outlookTag.xml", CONFIG.replace("Calendar", "Agenda"));
		// The file now reads Agenda, yet the page must keep Calendar. The IE User-Agent switches
		// the stylesheet link to outlookBarIE.css.
		page = app.run(tag, WebApp.IE);
		assertTrue(page.contains("href=\"/app/pragmatic-internals/css/outlookBar/outlookBarIE.css\""));
		assertTrue(page.contains("Calendar"));
		assertFalse(page.contains("Agenda"));
	}

	@Test
	public void outlookHeadTagPlacesTheBar() throws Exception {
		OutlookHeadTag tag = new OutlookHeadTag();
		tag.setLeftPos("10px");
		tag.setTopPos("20px");
		tag.setOutbarHeight("300px");
		tag.setOutbarWidth("150px");
		// With no User-Agent, the head tag must link the no-frame stylesheet and write the
		// positions in the order left, top, height, width, each on its own line.
		String head = app.run(tag, null);
		assertTrue(head.contains("left:10px;" + System.lineSeparator() + "top:20px;" + System.lineSeparator()
			+ "height:300px;" + System.lineSeparator() + "width:150px;"));
		assertTrue(head.contains("href=\"/app/pragmatic-internals/css/outlookBar/outlookBarNoFrame.css\""));
		assertTrue(app.file("pragmatic-internals/css/outlookBar/outlookBarNoFrame.css").isFile());
	}

	@Test
	public void outlookBodyTagLabelsFromTheBundleOrTheTitle() throws Exception {
		OutlookBodyTag tag = new OutlookBodyTag();
		tag.setConfigXmlPath("/WEB-INF/outlook.xml");
		tag.setSessionName("outbarBody");
		tag.setResourceBundle("labels");
		// With language de, the assertions expect Post and Posteingang from the bundle. Calendar
		// and Today have no resourceId and show their titles.
		tag.setLanguage("de");
		String body = app.run(tag, null);
		assertTrue(body.contains(System.lineSeparator() + "Post" + System.lineSeparator()));
		assertTrue(body.contains("<span class=\"iconLabel\">Posteingang</span>"));
		assertTrue(body.contains(System.lineSeparator() + "Calendar" + System.lineSeparator()));
		assertTrue(body.contains("<span class=\"iconLabel\">Today</span>"));
		// The body tag writes only the bar, with no body element.
		assertFalse(body.contains("<body"));
		assertTrue(app.session.getAttribute("outbarBody") instanceof Outbar);
	}

	@Test
	public void outbarReadsBackWhatItWrites() throws Exception {
		// Parses CONFIG, writes it back with toXmlString and parses that again, so every value
		// checked below must survive both directions.
		Outbar outbar = Outbar.loadFromXmlString(Outbar.loadFromXmlString(CONFIG).toXmlString());
		assertEquals("bar", outbar.getName());
		assertEquals("calendar", outbar.getDisplayPanel());
		assertEquals(2, outbar.getPanels().size());
		Panel mail = (Panel) outbar.getPanels().get(0);
		assertEquals("Mail", mail.getTitle());
		Item inbox = (Item) mail.getItems().get(0);
		assertEquals("img/inbox.gif", inbox.getImage());
		assertEquals("main", inbox.getFrame());
		Action action = (Action) inbox.getActions().get(0);
		assertEquals("mail.jsp", action.getName());
		assertEquals(2, action.getParams().size());
		// Reading index 1 checks that params keep their document order.
		Param sort = (Param) action.getParams().get(1);
		assertEquals("sort", sort.getName());
		assertEquals("date", sort.getValue());
		Item today = (Item) ((Panel) outbar.getPanels().get(1)).getItems().get(0);
		// An action element with no param children gives an empty list, not null.
		assertEquals(0, ((Action) today.getActions().get(0)).getParams().size());
	}

	@Test
	public void outbarMainPrintsTheFileOfItsArgument() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures what main prints. The finally block restores System.out even when main throws,
		// so later tests print normally.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Outbar.main(new String[] { new File(app.root, "WEB-INF/outlook.xml").getPath() });
		} finally {
			System.setOut(out);
		}
		// main gets a file path and must print XML that starts with CONFIG's root element.
		assertTrue(printed.toString("UTF-8").startsWith("<outlookBar name=\"bar\" displayPanel=\"calendar\">"));
	}

	@Test
	public void readersReturnTheirFiles() throws Exception {
		// Each row pairs a reader's text with the classpath resource it should hold.
		String[][] files = {
			{ ScriptReader.getInstance().toString(), "js/outlookBar/outlookBar.js" },
			{ StylesReader.getInstance().toString(), "css/outlookBar/outlookBar.css" },
			{ StylesIEReader.getInstance().toString(), "css/outlookBar/outlookBarIE.css" },
			{ StylesNoFrameReader.getInstance(new String[0]).toString(), "css/outlookBar/outlookBarNoFrame.css" } };
		for (int i = 0; i < files.length; i++) {
			File resource = new File(getClass().getResource("/" + files[i][1]).toURI());
			// The expected text turns each \n into the platform separator, so the assertion holds
			// only if the reader ends its lines that way.
			assertEquals(text(resource).replace("\n", System.lineSeparator()), files[i][0]);
		}
	}
}
