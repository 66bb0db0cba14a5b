/*
 * Loads the plug-ins, runs the inspection jobs on an HTML page with two scripts, and checks the
 * problem report. The script from the library URL must be flagged, and the local script must not
 * be.
 */
package com.intellij.lang.javascript.inspections;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import start.Host;

/** The unresolved library URL inspection on an HTML page, as the start runs it. */
public class JSUnresolvedLibraryURLInspectionTest {
  @Test
  public void scriptFromALibraryUrlWithNoLibraryIsReported() throws Exception {
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final Host host = new Host(new PrintStream(out, true, "UTF-8"));
    host.loadPlugins(JSUnresolvedLibraryURLInspectionTest.class.getClassLoader());
    // Discards whatever plug-in loading printed, so that only the output of runJobs is searched.
    out.reset();
    host.runJobs("libs.html", "<html><head><script src=\"http://code.jquery.com/jquery-1.8.2.min.js\"></script>"
                              + "<script src=\"local.js\"></script></head></html>\n");
    // (?s) lets the dot match newlines, and the lazy group keeps just the text between the "--
    // problems" and "-- references" markers; if a marker is absent, replaceAll leaves the whole
    // output unchanged.
    final String problems = out.toString("UTF-8").replaceAll("(?s).*-- problems\n(.*?)-- references.*", "$1");
    // The range 24–68 covers the quoted library URL: the opening quote is at offset 24, and the
    // 42-character URL plus the closing quote end before 68.
    assertTrue(problems, problems.contains("(24,68): Unresolved JavaScript library URL"));
    // The range 90–100 is the quoted "local.js" attribute value, which has no library to resolve
    // and so must not be reported.
    assertFalse(problems, problems.contains("(90,100)"));
  }
}
