<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="urn:milavan:taglibs" prefix="m" %>
<html>
<head>
<title>Outlook bar placed in a page</title>
<m:outlookHead leftPos="10px" topPos="70px" outbarHeight="300px" outbarWidth="160px"/>
</head>
<body onload="showPanel('mail')">
<h1>Outlook bar placed in a page</h1>
<m:outlookBody configXmlPath="/WEB-INF/outlook-bar.xml" sessionName="outbar" resourceBundle="labels"/>
<iframe name="main" src="mail.jsp?folder=in" style="position:absolute; left:190px; top:70px; width:400px; height:300px"></iframe>
</body>
</html>
