<%@ page contentType="text/html; charset=UTF-8" %>
<% String node = request.getParameter("id"); %>
<html>
<body>
<h2>Calendar</h2>
<p>Tree node: <%= null == node ? "none" : node.replaceAll("\\W", "") %></p>
</body>
</html>
