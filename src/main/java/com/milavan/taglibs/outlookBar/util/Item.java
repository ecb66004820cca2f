package com.milavan.taglibs.outlookBar.util;

import java.util.Vector;

/**
 * An icon of a panel: its image, title, the frame its action opens in, the resource key of a
 * localized title, and an ordered list of Action objects.
 */
public class Item {

  private String image;
  private String title;
  private String frame;
  private String resourceId;
  private Vector actions = new Vector();

  public String getImage() {
    return this.image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public String getTitle() {
    return this.title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getFrame() {
    return this.frame;
  }

  public void setFrame(String frame) {
    this.frame = frame;
  }

  public String getResourceId() {
    return this.resourceId;
  }

  public void setResourceId(String resourceId) {
    this.resourceId = resourceId;
  }

  public Vector getActions() {
    return this.actions;
  }

  public void addAction(Action action) {
    this.actions.add(action);
  }
}
