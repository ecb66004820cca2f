package com.milavan;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/**
 * A web app in a temporary folder, with one session, that runs tags as a container would.
 */
public class WebApp {
	public static final String IE = "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)";
	public static final String FIREFOX = "Mozilla/5.0 (X11; Linux x86_64; rv:128.0) Gecko/20100101 Firefox/128.0";

	public final File root;
	public final MockServletContext context;
	public final MockHttpSession session;

	public WebApp() throws IOException {
		root = Files.createTempDirectory("webapp").toFile();
		context = new MockServletContext("file:" + root.getAbsolutePath(), new DefaultResourceLoader());
		session = new MockHttpSession(context);
	}

	/** Writes a file at the path under the web root. */
	public void write(String path, String text) throws IOException {
		File file = new File(root, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** The file at the path under the web root. */
	public File file(String path) {
		return new File(root, path);
	}

	/** Runs the tag for a request of the session, with the User-Agent if not null; returns the page. */
	public String run(TagSupport tag, String userAgent) throws JspException {
		MockHttpServletRequest request = new MockHttpServletRequest(context);
		request.setSession(session);
		request.setContextPath(context.getContextPath());
		if (null != userAgent) {
			request.addHeader("User-Agent", userAgent);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		tag.setPageContext(new MockPageContext(context, request, response));
		assertEquals(Tag.SKIP_BODY, tag.doStartTag());
		try {
			return response.getContentAsString();
		} catch (IOException e) {
			throw new JspException(e);
		}
	}
}
