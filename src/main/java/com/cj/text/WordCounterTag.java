/*
 * Implements a JSP body tag that counts the words in its body, with the same capture, output and
 * reset steps as a character counter. getWords drops angle-bracket markup and turns whitespace and
 * the punctuation listed in isDelim into spaces. getWordCount then counts the space-separated
 * tokens. The count goes into the page attribute named by id, or is appended as " (n)" when no id
 * is set.
 */
package com.cj.text;

import java.util.StringTokenizer;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class WordCounterTag extends BodyTagSupport {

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


		if (sBody==null) {
			sBody="";
		} else {
			sBody=sBody.trim();
		}


		return(SKIP_BODY);		// ignore contents
	}


	public int doEndTag() throws JspException {
		String str = sBody;
		if (str==null) {
			str="";
		}
		int wordCount = getWordCount(str);

		if (id!=null) {
			pageContext.setAttribute(id, new Integer(wordCount));
		} else {
			str += " ("+wordCount+")";
		}

		try {
			pageContext.getOut().write(str);
		}
		catch(Exception e) {
			throw new JspException("WordCounter: could not perform "+e);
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


	private int getWordCount(String text) {
		String body = getWords(text);
		int wordCount = 0;
		// StringTokenizer skips runs of spaces, so repeated delimiters never produce empty words.
		// For example, "Hello, world-wide." becomes "Hello  world wide " and counts 3.
		StringTokenizer st = new StringTokenizer(body, " ");
		while(st.hasMoreTokens()) {
			st.nextToken();
			++wordCount;
		}
		return(wordCount);
	}


	// Strips markup tags and replaces delimiters with spaces
	private String getWords(String in) {
		StringBuffer str = new StringBuffer("");
		int len = in.length();
		int tagCount=0;
		char c;
		int i = 0;
		while (i<len) {
			c = in.charAt(i);

			if (isDelim(c)) {
				++i;
				str.append(" ");
				continue;
			}

			// Markup is removed without inserting a space, so "a<br>b" joins into the single word
			// "ab".
			if (c=='<') {
				tagCount=1;
				i++;
				while (i<len) {
					c=in.charAt(i);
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
				str.append(c);
				++i;
			}
		}

		return(str.toString());
	}



	private boolean isDelim(char c) {
		if ((c==' ')||(c=='\t')||(c=='\r')||(c=='\n')) {
			return(true);
		}
		if ((c==',')||(c=='.')) {
			return(true);
		}
		if ((c==':')||(c==';')||(c=='!')||(c=='?')) {
			return(true);
		}
		if ((c=='(')||(c==')')||(c=='+')||(c=='-')||(c=='*')) {
			return(true);
		}
		return(false);
	}


}
