package com.milavan.util;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * <p>SAX helpers shared by the parsers of the control panel bar, the tree and its context
 * menus</p>
 */
public class XmlUtil {
    /**
     * Parses the document at the given system id with the handler, external entities off.
     */
    public static void parse(String configXmlPath, DefaultHandler handler)
    throws IOException, SAXException, ParserConfigurationException {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // no external entities
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        SAXParser parser = factory.newSAXParser();
        parser.parse(configXmlPath, handler);
    }

    /**
     * @return the attribute's value, or "" when the element has no such attribute
     */
    public static String getValue(Attributes attributes, String name) {
        String value = attributes.getValue(name);
        return (null == value) ? "" : value;
    }
}
