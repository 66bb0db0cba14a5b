package com.intellij.lang.javascript;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import start.Host;

/** The JavaScript jobs as the start runs them on the example files. */
public class JavaScriptJobsTest {
  static String run(String... resources) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Host host = new Host(new PrintStream(out, true, "UTF-8"));
    host.loadPlugins(JavaScriptJobsTest.class.getClassLoader());
    out.reset();
    for (String resource : resources) {
      try (InputStream in = JavaScriptJobsTest.class.getResourceAsStream("/js/" + resource)) {
        host.runJobs(resource, new String(in.readAllBytes(), StandardCharsets.UTF_8));
      }
    }
    return out.toString("UTF-8");
  }

  @Test
  public void dialectsLexHighlightAndParseWithoutErrors() throws Exception {
    String out = run("sample.js", "sample.ts", "sample.json");
    assertTrue(out, out.contains("REGEXP_LITERAL [231,237) '/a+b/g' [JS.REGEXP]"));
    assertTrue(out, out.contains("FUNCTION_KEYWORD [25,33) 'function' [JS.KEYWORD]"));
    assertTrue(out, out.contains("JS_FILE (0,247)\n  JS:FUNCTION_DECLARATION (0,153)"));
    assertTrue(out, out.contains("TYPESCRIPT_FILE") && out.contains("JS:TYPESCRIPT_INTERFACE (25,67)"));
    assertTrue(out, out.contains("JSON_FILE (0,68)\n  OBJECT_LITERAL_EXPRESSION (0,67)"));
    assertFalse(out, out.contains("ERROR_ELEMENT"));
  }
}
