<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="urn:milavan:taglibs" prefix="m" %>
<html>
<m:outlook configXmlPath="/WEB-INF/outlook-bar.xml" sessionName="outbar" resourceBundle="labels"/>
</html>
