package com.milavan.taglibs.outlookBar.util;

import java.util.Vector;

/**
 * An action of an item: the URL it opens and an ordered list of Param objects for its query
 * string.
 */
public class Action {

  private String name;
  private Vector params = new Vector();

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Vector getParams() {
    return this.params;
  }

  public void addParam(Param param) {
    this.params.add(param);
  }
}
