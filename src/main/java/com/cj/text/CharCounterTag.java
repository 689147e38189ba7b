/*
 * Implements a JSP body tag that counts the visible characters of its body. doAfterBody captures
 * the body once, clears it so it is not echoed, and trims it. doEndTag counts the characters that
 * are neither whitespace nor inside angle-bracket markup. If an id is set, the count goes into a
 * page attribute of that name; otherwise " (n)" is appended to the text that is written out. Both
 * tag fields are then reset for reuse.
 */
package com.cj.text;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class CharCounterTag extends BodyTagSupport {

	private String id = null;
	private String sBody = null;


	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return(id);
	}


	public int doAfterBody() {

		BodyContent bc=getBodyContent();
		if (bc!=null) {
			sBody = bc.getString();
			bc.clearBody();
		}

		// An empty body leaves sBody null, and doEndTag guards for that case as well.
		if (sBody==null) {
			sBody="";
		} else {
			sBody=sBody.trim();
		}

		return(SKIP_BODY);		// ignore contents
	}


	public int doEndTag() throws JspException {
		// If doAfterBody never ran, sBody is null and an empty string counts as 0.
		String str = sBody;
		if (str==null) {
			str="";
		}
		int charCount = getCharCount(str);

		// With an id, the body text is written without the count.
		if (id!=null) {
			pageContext.setAttribute(id, new Integer(charCount));
		} else {
			str += " ("+charCount+")";
		}

		try {
			pageContext.getOut().write(str);
		}
		catch(Exception e) {
			throw new JspException("CharCounter: could not perform "+e);
		}

		dropData();

		return(EVAL_PAGE);	// The rest of the page is processed
	}



	public void release() {
		dropData();
	}



	private void dropData() {
		id = null;
		sBody = null;
	}


	// Counts the characters that are neither whitespace nor part of a markup tag
	private int getCharCount(String text) {
		int count=0;
		int len = text.length();
		int tagCount=0;
		char c;
		int i = 0;
		while (i<len) {
			c = text.charAt(i);


			if (isDelim(c)) {
				++i;
				continue;
			}

			// Everything from '<' to its matching '>' is skipped, and nested '<' raise the depth.
			// For example, "a <b>c</b>" counts 2. An unclosed '<' skips the rest of the text.
			if (c=='<') {
				tagCount=1;
				i++;
				while (i<len) {
					c=text.charAt(i);
					i++;
					if (c=='>') {
						tagCount--;
					} else if (c=='<') {
						tagCount++;
					}
					if (tagCount==0) {
						break;
					}
				}
			} else {
				++count;
				++i;
			}
		}

		return(count);
	}



	private boolean isDelim(char c) {
		if ((c==' ')||(c=='\t')||(c=='\r')||(c=='\n')) {
			return(true);
		}
		return(false);
	}


}
