package org.jetbrains.plugins.slim;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/** The jobs on .slim files as the start runs them. */
public class SlimJobsTest {
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.loadPlugins(SlimJobsTest.class.getClassLoader());
  }

  private static String run(String name) throws Exception {
    OUT.reset();
    try (InputStream in = SlimJobsTest.class.getResourceAsStream("/slim/" + name)) {
      host.runJobs(name, new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
    return OUT.toString("UTF-8");
  }

  @Test
  public void tokensAndHighlighting() throws Exception {
    final String out = run("example.slim");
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
    run("menu.css");
    final String out = run("menu.slim");
    assertTrue(out, out.contains("HtmlCssClassOrIdReference (1,4) 'nav' -> menu.css (0,4)"));
    assertTrue(out, out.contains("HtmlCssClassOrIdReference (8,15) 'missing' -> unresolved"));
  }
}
