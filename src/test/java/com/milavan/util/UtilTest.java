/*
 * Tests helper classes shared by the tag libraries. These are the copier that writes bundled
 * script resources into a web app folder, i18n lookup with a fallback default, and IE detection
 * from the User-Agent header. Each test builds its own `WebApp` or request, so nothing is shared
 * between tests.
 */
package com.milavan.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.milavan.WebApp;
import com.milavan.taglibs.outlookBar.util.ScriptFileCopier;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class UtilTest {

	@Test
	public void copierWritesTheResourceIntoFoldersItMakes() throws Exception {
		File dir = new File(new WebApp().root, "pragmatic-internals");
		// A new `WebApp` root starts without this folder, which proves the copier creates the
		// directories itself.
		assertFalse(dir.exists());
		ScriptFileCopier.getInstance(dir.getPath());
		File copy = new File(dir, "js" + File.separator + "outlookBar" + File.separator + "outlookBar.js");
		File resource = new File(getClass().getResource("/js/outlookBar/outlookBar.js").toURI());
		// The copy must match the classpath resource byte for byte.
		assertArrayEquals(Files.readAllBytes(resource.toPath()), Files.readAllBytes(copy.toPath()));
	}

	@Test
	public void copierLeavesAnExistingFile() throws Exception {
		WebApp app = new WebApp();
		app.write("pi/js/outlookBar/outlookBar.js", "mine");
		// The empty anonymous subclass only creates a copier instance. Construction alone is
		// expected to do the copying, and here it must skip the file that already exists.
		new FilesCopier(app.file("pi").getPath(), "js/outlookBar/", new String[] { "outlookBar.js" }) {
		};
		assertEquals("mine", new String(Files.readAllBytes(app.file("pi/js/outlookBar/outlookBar.js").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void i18nFallsBackToTheDefault() {
		// Only this case resolves from the bundle. A null bundle name, a null or empty key, the
		// keys "empty" and "missing", or an unknown bundle all return the supplied default.
		assertEquals("Post", I18nUtil.getString("labels", Locale.ENGLISH, "panel.mail", "Mail"));
		assertEquals("Mail", I18nUtil.getString(null, Locale.ENGLISH, "panel.mail", "Mail"));
		assertEquals("Mail", I18nUtil.getString("labels", Locale.ENGLISH, null, "Mail"));
		assertEquals("Mail", I18nUtil.getString("labels", Locale.ENGLISH, "", "Mail"));
		assertEquals("Mail", I18nUtil.getString("labels", Locale.ENGLISH, "empty", "Mail"));
		assertEquals("Mail", I18nUtil.getString("labels", Locale.ENGLISH, "missing", "Mail"));
		assertEquals("Mail", I18nUtil.getString("missing", Locale.ENGLISH, "panel.mail", "Mail"));
	}

	@Test
	public void browserDetectorKnowsIEByMSIE() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		assertFalse(new BrowserDetector(request).isIE());
		request.addHeader("User-Agent", WebApp.FIREFOX);
		assertFalse(new BrowserDetector(request).isIE());
		// A fresh request is used so that the Firefox header added earlier is not still present
		// alongside the IE one.
		request = new MockHttpServletRequest();
		request.addHeader("User-Agent", WebApp.IE);
		assertTrue(new BrowserDetector(request).isIE());
	}
}
