/*
 * outlookBar.js: opens the panels of the outlook bar that the outlook tags write, and the pages
 * of its items. Each panel is two rows of the bar's table: a header row whose cell id is the
 * panel id, and a body row whose cell holds the panel's icons.
 */

/* Shows the body of the panel whose header cell has the given id and hides every other panel */
function showPanel(id) {
  var header = document.getElementById(id);
  if (!header) {
    return;
  }
  var rows = header.parentNode.parentNode.rows;
  for (var i = 0; i + 1 < rows.length; i += 2) {
    rows[i + 1].cells[0].className = (rows[i].cells[0] == header) ? 'groupPanel' : 'groupPanelHidden';
  }
}

/* Opens url in the frame or window named frame, or in this window when frame is empty */
function showItem(frame, url) {
  if (frame) {
    window.open(url, frame);
  } else {
    window.location.href = url;
  }
}
