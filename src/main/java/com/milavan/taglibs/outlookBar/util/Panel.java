package com.milavan.taglibs.outlookBar.util;

import java.util.Vector;

/**
 * A panel of an outlook bar: an id, a title, the resource key of a localized title, and an
 * ordered list of Item objects.
 */
public class Panel {

  private String id;
  private String title;
  private String resourceId;
  private Vector items = new Vector();

  public String getId() {
    return this.id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getTitle() {
    return this.title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getResourceId() {
    return this.resourceId;
  }

  public void setResourceId(String resourceId) {
    this.resourceId = resourceId;
  }

  public Vector getItems() {
    return this.items;
  }
}
