/*
 * Runs the host's jobs on Slim test resources and checks the printed text. One host loads the
 * plugins once for the whole class. Every job prints into the shared OUT buffer, and run and
 * action clear OUT first, so each assertion sees only the output of the last call. Offsets in the
 * expected lines are character positions in the resource text.
 */
package org.jetbrains.plugins.slim;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import static org.junit.Assert.assertEquals;
import org.junit.Test;

import start.Actions;
import start.Host;
import start.Settings;

/** The jobs on .slim files as the start runs them. */
public class SlimJobsTest {
  /**
   * Shared by every test and cleared before each job, so these tests cannot run in parallel.
   */
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    // Autoflush makes each println reach OUT before the buffer is read.
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.loadPlugins(SlimJobsTest.class.getClassLoader());
  }

  private static String run(String name) throws Exception {
    OUT.reset();
    // A missing resource gives a null stream, and readAllBytes then fails with a
    // NullPointerException.
    try (InputStream in = SlimJobsTest.class.getResourceAsStream("/slim/" + name)) {
      host.runJobs(name, new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
    return OUT.toString("UTF-8");
  }

  @Test
  public void tokensAndHighlighting() throws Exception {
    final String out = run("example.slim");
    // Ranges are half-open: [29,34) covers the five characters of 'title'.
    assertTrue(out, out.contains("XML_NAME [29,34) 'title' [SLIM_TAG]"));
    assertTrue(out, out.contains("Ruby code [37,43) '@title' [SLIM_RUBY_CODE]"));
  }

  @Test
  public void treeNestsTagsByIndentation() throws Exception {
    final String out = run("example.slim");
    assertTrue(out, out.contains("\n  Slim Document (0,363)\n    Slim Doctype (0,12)"));
    assertTrue(out, out.contains("\n    Slim Tag (13,363)\n      XML_NAME (13,17) 'html'"));
    assertTrue(out, out.contains("\n      Slim Tag (20,80)\n        XML_NAME (20,24) 'head'"));
    assertTrue(out, out.contains("\n          XML_ATTRIBUTE (139,144)\n            Class start (.) (139,140) '.'"));
  }

  @Test
  public void badIndentationIsReported() throws Exception {
    final String out = run("bad_indent.slim");
    assertTrue(out, out.contains("Inconsistent indentation: indented by 3 where the document indents by 2"));
  }

  @Test
  public void classReferencesResolveToCssRulesOrAreUnresolved() throws Exception {
    // menu.css is processed first, and the assertion expects 'nav' in menu.slim to resolve into
    // it.
    run("menu.css");
    final String out = run("menu.slim");
    assertTrue(out, out.contains("HtmlCssClassOrIdReference (1,4) 'nav' -> menu.css (0,4)"));
    assertTrue(out, out.contains("HtmlCssClassOrIdReference (8,15) 'missing' -> unresolved"));
  }

  /** What the start prints for the action performed on the resource (FILE:OFFSET) with the caret at offset. */
  private static String action(String id, String resource, int offset, boolean done) throws Exception {
    OUT.reset();
    // The host receives PATH:OFFSET, and the expected return value is checked before the output is
    // returned.
    String path = new java.io.File(SlimJobsTest.class.getResource(resource).toURI()).getPath();
    assertEquals(done, Actions.perform(host, id, path + ":" + offset));
    return OUT.toString("UTF-8");
  }

  @Test
  public void enterAfterATagIndentsTheNewLineDeeper() throws Exception {
    // Offset 24 is the end of the third line: 13 characters for 'doctype html' and its break, 5
    // for 'html', 6 for '  head'. The expected text has the new line indented by six blanks.
    String out = action("EditorEnter", "/slim/example.slim", 24, true);
    assertTrue(out, out.contains("caret at line 3 column 6\n-- changed text\ndoctype html\nhtml\n  head\n      \n    title = @title\n"));
  }

  @Test
  public void codeStylePageShowsTheIndentOptions() throws Exception {
    OUT.reset();
    assertEquals(1, Settings.show(host, "SlimCodeStyle"));
    assertTrue(OUT.toString("UTF-8"), OUT.toString("UTF-8").contains("label 'tab Tabs and Indents'\n  [ ] Use tab character\n  label 'Tab size:'\n  number 4\n"));
  }
}
