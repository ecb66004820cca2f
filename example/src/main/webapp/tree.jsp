<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="urn:milavan:taglibs" prefix="m" %>
<html>
<head>
<title>Tree with a context menu</title>
<m:treeHead/>
</head>
<body>
<h1>Tree with a context menu</h1>
<p>Right-click Mail, Inbox or Sent for the context menu.</p>
<m:treeBody treeConfigXmlPath="/WEB-INF/tree.xml" treeSessionName="tree" contextMenuConfigXmlPath="/WEB-INF/context-menu.xml" contextMenuSessionName="contextMenu" resourceBundle="labels"/>
<iframe name="main" src="mail.jsp?folder=in" style="position:absolute; left:200px; top:110px; width:400px; height:300px"></iframe>
</body>
</html>
