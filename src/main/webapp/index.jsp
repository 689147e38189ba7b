<%@taglib uri="/WEB-INF/taglibs-text.tld" prefix="txt" %>
<html>
<body>
<p>Words: <txt:wordCounter>Hello, <b>big</b> world!</txt:wordCounter></p>
<p>Characters: <txt:charCounter>Hello, <b>big</b> world!</txt:charCounter></p>

<txt:int id="myResult"/>
<p><txt:wordCounter id="myResult">
	Write here the counted
	text
</txt:wordCounter></p>
<p>The word count is <%=myResult%> or <%=myResult.intValue()%></p>
</body>
</html>
