/*
 * tree.js: draws the tree that TreeBodyTag writes as a script, and its context menus.
 *
 *   d = new dTree('d', '/pragmatic-internals/img/tree', false);
 *   d.add(0, -1, 'Root');
 *   d.add(id, parentId, 'caption', 'url', 'title', 'frame', 'icon', 'iconOpen', open, 'contextId');
 *   document.write(d);
 */

/* The menu div that is shown, and whether the pointer is on it (IE's switchMenu) */
var openMenu = null;
var overMenu = false;

/*
 * name: the global variable that holds the tree; imgPath: the folder of folder.gif,
 * folderopen.gif and page.gif; ieInFrame: take the menu's scroll offset from document.body
 */
function dTree(name, imgPath, ieInFrame) {
  this.name = name;
  this.imgPath = imgPath;
  this.ieInFrame = ieInFrame;
  this.nodes = [];
  this.menuNode = null;
}

/* Adds a node under the node whose id is pid; the root has pid -1 */
dTree.prototype.add = function (id, pid, caption, url, title, frame, icon, iconOpen, open, contextId) {
  this.nodes.push({ id: id, pid: pid, caption: caption, url: url || '', title: title || '',
    frame: frame || '', icon: icon || '', iconOpen: iconOpen || '', open: open === true,
    contextId: contextId || '' });
};

dTree.prototype.find = function (id) {
  for (var i = 0; i < this.nodes.length; i++) {
    if (this.nodes[i].id == id) {
      return this.nodes[i];
    }
  }
  return null;
};

dTree.prototype.children = function (node) {
  var children = [];
  for (var i = 0; i < this.nodes.length; i++) {
    if (this.nodes[i].pid == node.id && this.nodes[i] != node) {
      children.push(this.nodes[i]);
    }
  }
  return children;
};

/* The HTML id of a part of a node: 'c' the children's div, 't' the toggle, 'i' the icon */
dTree.prototype.elementId = function (part, node) {
  return this.name + '_' + part + node.id;
};

dTree.prototype.iconOf = function (node, hasChildren) {
  if (!hasChildren) {
    return node.icon || this.imgPath + '/page.gif';
  }
  if (node.open) {
    return node.iconOpen || node.icon || this.imgPath + '/folderopen.gif';
  }
  return node.icon || this.imgPath + '/folder.gif';
};

/* The HTML of a node and, below it and indented, of its children; the root is always open */
dTree.prototype.nodeHtml = function (node) {
  var children = this.children(node);
  var isRoot = node.pid == -1;
  if (isRoot) {
    node.open = true;
  }
  var html = '<div class="dTreeNode"';
  if (node.contextId) {
    html += ' oncontextmenu="return ' + this.name + '.showMenu(' + node.id + ', event)"';
  }
  html += '>';
  if (children.length > 0 && !isRoot) {
    html += '<a class="toggle" id="' + this.elementId('t', node) + '" href="javascript:'
      + this.name + '.o(' + node.id + ')">' + (node.open ? '-' : '+') + '</a>';
  } else {
    html += '<span class="toggle"></span>';
  }
  html += '<img id="' + this.elementId('i', node) + '" src="' + this.iconOf(node, children.length > 0)
    + '" alt="">';
  if (node.url) {
    html += '<a href="' + node.url + '"' + (node.title ? ' title="' + node.title + '"' : '')
      + (node.frame ? ' target="' + node.frame + '"' : '') + '>' + node.caption + '</a>';
  } else {
    html += '<span' + (node.title ? ' title="' + node.title + '"' : '') + '>' + node.caption + '</span>';
  }
  html += '</div>';
  if (children.length > 0) {
    html += '<div class="clip" id="' + this.elementId('c', node) + '" style="display:'
      + (node.open ? 'block' : 'none') + '">';
    for (var i = 0; i < children.length; i++) {
      html += this.nodeHtml(children[i]);
    }
    html += '</div>';
  }
  return html;
};

/* The HTML of the whole tree, for document.write */
dTree.prototype.toString = function () {
  var html = '';
  for (var i = 0; i < this.nodes.length; i++) {
    if (this.nodes[i].pid == -1) {
      html += this.nodeHtml(this.nodes[i]);
    }
  }
  return html;
};

/* Opens the node with the given id, or closes it when it is open */
dTree.prototype.o = function (id) {
  var node = this.find(id);
  node.open = !node.open;
  document.getElementById(this.elementId('c', node)).style.display = node.open ? 'block' : 'none';
  document.getElementById(this.elementId('t', node)).innerHTML = node.open ? '-' : '+';
  document.getElementById(this.elementId('i', node)).src = this.iconOf(node, true);
};

/* Shows the menu of the node at the pointer and remembers the node for clickMenu */
dTree.prototype.showMenu = function (id, e) {
  e = e || window.event;
  var node = this.find(id);
  var menu = document.getElementById(node.contextId);
  hideMenu();
  if (!menu) {
    return true;
  }
  var scrollLeft, scrollTop;
  if (this.ieInFrame) {
    scrollLeft = document.body.scrollLeft;
    scrollTop = document.body.scrollTop;
  } else {
    scrollLeft = window.pageXOffset || document.documentElement.scrollLeft || document.body.scrollLeft;
    scrollTop = window.pageYOffset || document.documentElement.scrollTop || document.body.scrollTop;
  }
  menu.style.left = (e.clientX + scrollLeft) + 'px';
  menu.style.top = (e.clientY + scrollTop) + 'px';
  menu.style.display = 'block';
  openMenu = menu;
  this.menuNode = node;
  return false;
};

function hideMenu() {
  if (openMenu) {
    openMenu.style.display = 'none';
    openMenu = null;
  }
}

/* Hides the menu and opens target in frame, with the id of the tree's menu node as parameter id */
function clickMenu(tree, target, frame) {
  hideMenu();
  var url = target + (target.indexOf('?') < 0 ? '?' : '&') + 'id='
    + encodeURIComponent(tree.menuNode.id);
  if (frame) {
    window.open(url, frame);
  } else {
    window.location.href = url;
  }
}

/* IE's mouseover and mouseout on a menu: while the pointer is on it, a click does not hide it */
function switchMenu() {
  overMenu = !overMenu;
}

/* The widest of the widths of the elements with the given ids (IE's width expression) */
function findMax() {
  var max = 0;
  for (var i = 0; i < arguments.length; i++) {
    var el = document.getElementById(arguments[i]);
    if (el && el.scrollWidth > max) {
      max = el.scrollWidth;
    }
  }
  return max;
}

/* A click elsewhere hides the open menu */
function hideMenuOnClick() {
  if (!overMenu) {
    hideMenu();
  }
}
if (document.addEventListener) {
  document.addEventListener('click', hideMenuOnClick, false);
} else {
  document.attachEvent('onclick', hideMenuOnClick);
}
