/*
 * controlPanel.js: folds the panels of the control panel bar that ControlPanelBodyTag writes,
 * highlights their titles and marks the active item.
 */

/* Folds the panel table with the given id, or unfolds it when it is folded */
function opentree(id) {
  var panel = document.getElementById(id);
  panel.className = (panel.className == 'navOpened') ? 'navClosed' : 'navOpened';
  return false;
}

/* Highlights the title under the pointer */
function mover(el) {
  el.className = 'navTitle navTitleOver';
}

/* Undoes mover */
function mout(el) {
  el.className = 'navTitle';
}

/* Makes the item table with the given id the active one and the one active before a plain node */
function setActiveNode(id) {
  var tables = document.getElementsByTagName('table');
  for (var i = 0; i < tables.length; i++) {
    if (tables[i].className == 'nodeActive') {
      tables[i].className = 'node';
    }
  }
  var node = document.getElementById(id);
  if (node) {
    node.className = 'nodeActive';
  }
}
