/*
 * Builds an Outbar tree from SAX events. startElement creates the object for each known element
 * and copies its recognised attributes. endElement attaches the finished object to its parent
 * through the current-object fields, so the input must nest param inside action inside item inside
 * panel inside outlookBar. getOutbar is read once the parse has finished.
 */
package com.milavan.taglibs.outlookBar.util;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class OutbarParser extends DefaultHandler {

  /**
   * Each field holds the most recently started element of its kind; it stays set after that
   * element ends and is replaced on the next start tag of the same name.
   */
  private Outbar outbar = null;
  private Panel currentPanel = null;
  private Item currentItem = null;
  private Action currentAction = null;
  private Param currentParam = null;

  public OutbarParser() {
  }
    
  public Outbar getOutbar() {
    return this.outbar;
  }

  public void startDocument() throws SAXException {
  }

  public void endDocument() throws SAXException {
  }

  /**
   * Matching uses qName only; unknown elements and attributes are skipped and element text is
   * never read. A second outlookBar start tag replaces the whole Outbar built so far.
   */
  public void startElement(String uri, String localName, String qName, Attributes attributes) {
    if (qName.equals("outlookBar")) {
      this.outbar = new Outbar();
      for (int i = 0; i < attributes.getLength(); i++) {
        String name = attributes.getQName(i);
        // Looks the value up again by its qName, which gives the same value as getValue(i) for
        // this attribute.
        String val = attributes.getValue(name);
        if (name.equals("name")) {
          outbar.setName(val);
	} else if (name.equals("displayPanel")) {
          outbar.setDisplayPanel(val);
	}
      }
    } else if (qName.equals("panel")) {
      this.currentPanel = new Panel();
      for (int i = 0; i < attributes.getLength(); i++) {
        String name = attributes.getQName(i);
        String val = attributes.getValue(name);
        if (name.equals("id")) {
          this.currentPanel.setId(val);
	} else if (name.equals("title")) {
          this.currentPanel.setTitle(val);
	} else if (name.equals("resourceId")) {
          this.currentPanel.setResourceId(val);
	}
      }
    } else if (qName.equals("item")) {
      this.currentItem = new Item();
      for (int i = 0; i < attributes.getLength(); i++) {
        String name = attributes.getQName(i);
        String val = attributes.getValue(name);
        if (name.equals("image")) {
          this.currentItem.setImage(val);
	} else if (name.equals("title")) {
          this.currentItem.setTitle(val);
	} else if (name.equals("frame")) {
          this.currentItem.setFrame(val);
	} else if (name.equals("resourceId")) {
          this.currentItem.setResourceId(val);
	}
      }
    } else if (qName.equals("action")) {
      this.currentAction = new Action();
      for (int i = 0; i < attributes.getLength(); i++) {
        String name = attributes.getQName(i);
        String val = attributes.getValue(name);
        if (name.equals("name")) {
          this.currentAction.setName(val);
	}
      }
    } else if (qName.equals("param")) {
      this.currentParam = new Param();
      for (int i = 0; i < attributes.getLength(); i++) {
        String name = attributes.getQName(i);
        String val = attributes.getValue(name);
        if (name.equals("name")) {
          this.currentParam.setName(val);
	} else if (name.equals("value")) {
          this.currentParam.setValue(val);
	}
      }
    }
  }

  /**
   * Attaching happens on the end tag, so each child goes to whichever parent object is current
   * then; for example, the second item closed inside a panel becomes that panel's second item.
   */
  public void endElement(String uri, String localName, String qName) {
    if (qName.equals("panel")) {
      this.outbar.getPanels().add(currentPanel);
    } else if (qName.equals("item")) {
      this.currentPanel.getItems().add(this.currentItem);
    } else if (qName.equals("action")) {
      this.currentItem.addAction(this.currentAction);
    } else if (qName.equals("param")) {
      this.currentAction.addParam(this.currentParam);
    }
  }  
}
