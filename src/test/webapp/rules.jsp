<%@taglib uri="/WEB-INF/taglibs-text.tld" prefix="txt" %>
[<txt:wordCounter><a href="x y">one</a>,two.three</txt:wordCounter>]
[<txt:wordCounter>four</txt:wordCounter>]
[<txt:charCounter></txt:charCounter>]
