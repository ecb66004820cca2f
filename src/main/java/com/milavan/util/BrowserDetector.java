package com.milavan.util;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>Tells the browser of a request from its User-Agent header</p>
 */
public class BrowserDetector {
    private String userAgent;

    public BrowserDetector(HttpServletRequest request) {
        this.userAgent = request.getHeader("User-Agent");
    }

    /**
     * @return true when the User-Agent names Internet Explorer (MSIE); false without the header
     */
    public boolean isIE() {
        return null != userAgent && userAgent.indexOf("MSIE") >= 0;
    }
}
