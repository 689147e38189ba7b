/*
 * Tells the JSP container that a tag carrying an id attribute declares a new java.lang.Integer
 * scripting variable with that name. The variable is available after the end tag, which is when
 * the counter tags store their result under that id.
 */
package com.cj.text;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/*
Defines the variable, a (merely included) parameter 'id' as integer.

To declare the variable, to use it in the script (and in the whole page),
to give it the value from the buffered content of the tag,
put this into your jsp page. Notice these tags are in the
custom tag 'text', which prefix is 'txt' here:

<%@taglib uri="/WEB-INF/taglibs-text.tld" prefix="txt" %>

...

<!-- declaration (copy & paste) creates the integer variable named 'myResult' -->
<txt:int id="myResult"/>


<!-- add tag(s) to find out the result -->
<txt:wordCounter id="myResult">
	Write here the counted
	text
</txt:wordCounter>


<!-- use the counting result elsewhere in script, e.g. -->
The word count is <%=myResult%>
or
The word count is <%=myResult.intValue()%>


*/

public class intVariable extends TagExtraInfo {

	public VariableInfo[] getVariableInfo(TagData tagData) {

		String id = tagData.getAttributeString("id");
		// Without an id, no variable is declared.
		if (id==null) {
			return(null);
		}

		VariableInfo [] infos = {new VariableInfo(id, "java.lang.Integer", true, VariableInfo.AT_END)};

		return(infos);
	}

}
