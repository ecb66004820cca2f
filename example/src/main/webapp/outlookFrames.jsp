<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Outlook bar in a frameset</title></head>
<frameset cols="170,*">
  <frame name="bar" src="outlookBar.jsp">
  <frame name="main" src="mail.jsp?folder=in">
</frameset>
</html>
