package com.milavan.taglibs.controlPanelBar.util;

/**
 * An action of an item: its name is the URL the item links to.
 */
public class Action extends com.milavan.taglibs.outlookBar.util.Action {
}
