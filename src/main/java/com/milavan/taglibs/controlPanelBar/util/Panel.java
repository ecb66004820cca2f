package com.milavan.taglibs.controlPanelBar.util;

/**
 * A panel of a control panel bar: an id, a title, the resource key of a localized title, and an
 * ordered list of Item objects.
 */
public class Panel extends com.milavan.taglibs.outlookBar.util.Panel {
}
