package com.milavan.taglibs.outlookBar.util;

/**
 * A name and value pair of an action's query string.
 */
public class Param {

  private String name;
  private String value;

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getValue() {
    return this.value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
