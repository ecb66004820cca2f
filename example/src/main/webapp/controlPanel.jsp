<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="urn:milavan:taglibs" prefix="m" %>
<html>
<head>
<title>Control panel bar, in German</title>
<m:controlPanelHead cpBarWidth="200px" cpBarHeight="300px" leftPos="10px" topPos="70px" panelWidth="180px"/>
</head>
<body>
<h1>Control panel bar, in German</h1>
<m:controlPanelBody configXmlPath="/WEB-INF/control-panel.xml" sessionName="controlPanel" activeItemId="inbox" resourceBundle="labels" language="de"/>
</body>
</html>
