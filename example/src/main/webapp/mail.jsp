<%@ page contentType="text/html; charset=UTF-8" %>
<% String folder = request.getParameter("folder");
   String node = request.getParameter("id"); %>
<html>
<body>
<h2>Mail</h2>
<p>Folder: <%= null == folder ? "all" : folder.replaceAll("\\W", "") %></p>
<p>Tree node: <%= null == node ? "none" : node.replaceAll("\\W", "") %></p>
</body>
</html>
