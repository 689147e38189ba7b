/*
 * Starts one embedded Tomcat for the whole class, fetches rendered pages over HTTP and checks that
 * each page contains an expected fragment. Every test relies on start having run first, and stop
 * runs once after all of them.
 */
package com.cj.text;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.util.Scanner;

import org.apache.catalina.Context;
import org.apache.catalina.WebResourceRoot;
import org.apache.catalina.startup.Tomcat;
import org.apache.catalina.webresources.DirResourceSet;
import org.apache.catalina.webresources.StandardRoot;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// Serves src/main/webapp, with the pages of src/test/webapp beside it, in an embedded Tomcat
public class PagesTest {

	private static Tomcat tomcat;

	@BeforeClass
	public static void start() throws Exception {
		tomcat = new Tomcat();
		tomcat.setBaseDir("target/tomcat");
		// Port 0 lets the system pick a free port, which get reads back from the connector.
		tomcat.setPort(0);
		// Creates the default connector so the started server listens for HTTP.
		tomcat.getConnector();
		Context ctx = tomcat.addWebapp("", new File("src/main/webapp").getAbsolutePath());
		WebResourceRoot root = new StandardRoot(ctx);
		// Pre-resources take precedence, so a test page at the same path as a main page is served
		// instead.
		root.addPreResources(new DirResourceSet(root, "/", new File("src/test/webapp").getAbsolutePath(), "/"));
		ctx.setResources(root);
		tomcat.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		tomcat.stop();
	}

	private static String get(String page) throws Exception {
		URL url = new URL("http://localhost:"+tomcat.getConnector().getLocalPort()+page);
		// The \\A delimiter makes next return the whole body as one token, and an empty body makes
		// next throw.
		try (Scanner in = new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A")) {
			return(in.next());
		}
	}

	private static void assertShows(String page, String expected) {
		// The whole page is the failure message, so a mismatch shows what was rendered.
		assertTrue(page, page.contains(expected));
	}

	@Test
	public void wordCounterWritesBodyAndCount() throws Exception {
		assertShows(get("/"), "Words: Hello, <b>big</b> world! (3)");
	}

	@Test
	public void charCounterWritesBodyAndCount() throws Exception {
		assertShows(get("/"), "Characters: Hello, <b>big</b> world! (15)");
	}

	@Test
	public void idCounterSetsThePageVariable() throws Exception {
		String page = get("/");
		assertShows(page, "<p>Write here the counted\n\ttext</p>");
		assertShows(page, "The word count is 5 or 5");
	}

	// Markup is skipped, punctuation splits words, a second use starts afresh and an empty body counts 0
	@Test
	public void countingRules() throws Exception {
		assertShows(get("/rules.jsp"), "[<a href=\"x y\">one</a>,two.three (3)]\n[four (1)]\n[ (0)]");
	}
}
