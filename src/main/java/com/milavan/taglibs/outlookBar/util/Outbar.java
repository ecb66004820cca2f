/*
 * Holds an outlook bar configuration and converts it to and from XML. The configuration is a name,
 * a displayPanel value and an ordered Vector of Panel objects, which hold Items, which hold
 * Actions, which hold Params. The two static loaders run a SAX parse with OutbarParser as the
 * handler and return the tree it built. toXmlString walks the same tree back into nested elements,
 * and main chains the file loader with toXmlString to print a configuration.
 */
package com.milavan.taglibs.outlookBar.util;

import com.milavan.util.StringUtil;

import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Outbar {

  private String name;
  private String displayPanel;
  /**
   * Starts empty so addPanel and the parser can append without a null check; getPanels hands out
   * this same Vector and setPanels swaps in the caller's reference.
   */
  private Vector panels = new Vector();

  public void addPanel(Panel panel) {
    panels.add(panel);
  }

  public String getName() {
    return this.name;
  }
  
  public void setName(String name) {
    this.name = name;
  }

  public Vector getPanels() {
    return this.panels;
  }
  
  public void setPanels(Vector panels) {
    this.panels = panels;
  }

  public String getDisplayPanel() {
    return this.displayPanel;
  }
  
  public void setDisplayPanel(String displayPanel) {
    this.displayPanel = displayPanel;
  }

  /**
   * SAXParser.parse treats configXmlPath as a URI; the result is null when the document has no
   * outlookBar element, because the handler only creates the Outbar on that start tag.
   */
  public static Outbar loadFromXml(String configXmlPath) 
  throws IOException, SAXException, ParserConfigurationException  {
    OutbarParser outbarParser = new OutbarParser();
    SAXParserFactory factory = SAXParserFactory.newInstance();    
    // no external entities
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    SAXParser parser = factory.newSAXParser();  
    parser.parse(configXmlPath, outbarParser);
    return outbarParser.getOutbar();  
  }

  /**
   * Same steps as loadFromXml, but the XML text itself is read through a StringReader-backed
   * InputSource.
   */
  public static Outbar loadFromXmlString(String xml) 
  throws IOException, SAXException, ParserConfigurationException  {
    OutbarParser outbarParser = new OutbarParser();
    SAXParserFactory factory = SAXParserFactory.newInstance();    
    // no external entities
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    SAXParser parser = factory.newSAXParser();  
    parser.parse(new InputSource(new StringReader(xml)), outbarParser);
    return outbarParser.getOutbar();  
  }

  /**
   * Each element goes on its own line followed by StringUtil.lineSeparator, except the final
   * closing tag. For example, one panel with no items gives four lines: the outlookBar start tag,
   * the panel start tag, </panel> and </outlookBar>.
   */
  public String toXmlString() {
    StringBuffer sb = new StringBuffer();
    sb.append("<outlookBar name="); sb.append(StringUtil.embedInDoubleQuotes(this.name)); 
    sb.append(" displayPanel="); sb.append(StringUtil.embedInDoubleQuotes(this.displayPanel)); 
    sb.append(">"); sb.append(StringUtil.lineSeparator);
    // Nesting is panel, item, action, param, and each loop writes its closing tag after its inner
    // loop, giving the nesting OutbarParser relies on.
    for (int i = 0; i < this.panels.size(); i++) {
      Panel panel = (Panel)this.panels.get(i);
      sb.append("<panel id="); sb.append(StringUtil.embedInDoubleQuotes(panel.getId())); 
      sb.append(" title="); sb.append(StringUtil.embedInDoubleQuotes(panel.getTitle())); 
      sb.append(">"); sb.append(StringUtil.lineSeparator);
      
      Vector items = panel.getItems();
      for (int j = 0; j < items.size(); j++) {
        Item item = (Item)items.get(j);
        sb.append("<item image="); sb.append(StringUtil.embedInDoubleQuotes(item.getImage())); 
        sb.append(" title="); sb.append(StringUtil.embedInDoubleQuotes(item.getTitle())); 
        sb.append(" frame="); sb.append(StringUtil.embedInDoubleQuotes(item.getFrame()));
        sb.append(">"); sb.append(StringUtil.lineSeparator);

        Vector actions = item.getActions();
        for (int m = 0; m < actions.size(); m++) {
          Action action = (Action)actions.get(m);
          sb.append("<action name="); sb.append(StringUtil.embedInDoubleQuotes(action.getName())); 
          sb.append(">"); sb.append(StringUtil.lineSeparator);

          Vector params = action.getParams();
          for (int n = 0; n < params.size(); n++) {
            Param param = (Param)params.get(n);
            sb.append("<param name="); sb.append(StringUtil.embedInDoubleQuotes(param.getName())); 
            sb.append(" value="); sb.append(StringUtil.embedInDoubleQuotes(param.getValue())); 
            // Params are the only self-closing elements.
            sb.append("/>"); sb.append(StringUtil.lineSeparator);
	  }

          sb.append("</action>"); sb.append(StringUtil.lineSeparator);
	}

        sb.append("</item>"); sb.append(StringUtil.lineSeparator);
      }

      sb.append("</panel>"); sb.append(StringUtil.lineSeparator);
    }

    sb.append("</outlookBar>"); 
    return sb.toString();
  }
  
  /**
   * Uses the first argument as the config path when one is given, otherwise a fixed default path;
   * any failure is printed rather than rethrown.
   */
  public static void main(String[] args) {
    try {
      Outbar outbar = Outbar.loadFromXml(args.length > 0 ? args[0]
          : "C:/Workspace/jMailAnywhere/srcweb/WEB-INF/outlook-bar.xml");
      String s = outbar.toXmlString();
      System.out.println(s);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
