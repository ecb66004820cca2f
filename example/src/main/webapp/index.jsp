<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>milavan taglibs example</title></head>
<body>
<h1>milavan taglibs example</h1>
<ul>
<li><a href="outlookFrames.jsp">Outlook bar in a frameset</a> (outlook)</li>
<li><a href="outlookPage.jsp">Outlook bar placed in a page</a> (outlookHead, outlookBody)</li>
<li><a href="controlPanel.jsp">Control panel bar, in German</a> (controlPanelHead, controlPanelBody)</li>
<li><a href="tree.jsp">Tree with a context menu</a> (treeHead, treeBody)</li>
</ul>
</body>
</html>
