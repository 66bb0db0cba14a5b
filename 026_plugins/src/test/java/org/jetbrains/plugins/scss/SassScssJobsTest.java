/*
 * Runs the plugin's jobs through one shared Host and checks its printed output as text.
 * loadPlugins runs once before all tests. run clears the shared buffer, gives the host a file
 * name, text and caret offset, and returns what was printed, so every read must follow a reset and
 * the tests cannot run in parallel. Ranges in the expected strings are character offsets into the
 * input text.
 */
package org.jetbrains.plugins.scss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;
import start.Settings;

/** The jobs on .scss and .sass files as the start runs them. */
public class SassScssJobsTest {
  /**
   * All host output lands here. run and colourAndCodeStylePages reset it before reading.
   */
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.loadPlugins(SassScssJobsTest.class.getClassLoader());
  }

  private static String example(String name) throws Exception {
    // Examples are read as UTF-8 from the "/sass/" resource folder on the classpath; a missing
    // resource makes in null and the read fails.
    try (InputStream in = SassScssJobsTest.class.getResourceAsStream("/sass/" + name)) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  private static String run(String name, String text, int offset) throws Exception {
    OUT.reset();
    // Completion tests pass the caret offset; the others pass -1.
    host.runJobs(name, text, offset);
    return OUT.toString("UTF-8");
  }

  @Test
  public void tokensAndHighlighting() throws Exception {
    final String scss = run("example.scss", example("example.scss"), -1);
    // Each token line gives the type, range, text and bracketed highlight keys. For example,
    // SASS_PROPERTY_NAME carries both CSS.PROPERTY_NAME and its own key.
    assertTrue(scss, scss.contains("SASS_VARIABLE [18,26) '$padding' [SASS_VARIABLE]"));
    assertTrue(scss, scss.contains("SASS_MIXIN [69,75) '@mixin' [SASS_MIXIN]"));
    final String sass = run("example.sass", example("example.sass"), -1);
    assertTrue(sass, sass.contains("SASS_PROPERTY_NAME [74,78) 'font' [CSS.PROPERTY_NAME, SASS_PROPERTY_NAME]"));
    assertTrue(sass, sass.contains("SASS_INDENT [71,73) '  ' []"));
  }

  @Test
  public void treeHoldsSassNodes() throws Exception {
    final String scss = run("example.scss", example("example.scss"), -1);
    assertTrue(scss, scss.contains("\n      SCSS_VARIABLE_DECLARATION (18,39)\n        SCSS_VARIABLE (18,26)\n"));
    assertTrue(scss, scss.contains("\n                  SCSS_OPERATION (267,274)\n"));
    final String sass = run("example.sass", example("example.sass"), -1);
    assertTrue(sass, sass.contains("\n      SCSS_MIXIN_DECLARATION (59,128)\n        CSS_EQ (59,60) '='\n"));
  }

  @Test
  public void standardLibraryFunctionCompleted() throws Exception {
    // Offset 16 is right after "dar": "a {\n" is 4 characters, two spaces make 6, "color: " makes
    // 13, and "dar" makes 16.
    final String out = run("complete.scss", "a {\n  color: dar\n}\n", 16);
    assertTrue(out, out.contains("-- completion at 16\ndarken\n"));
    // the file's own functions come with the library's
    final String own = run("own.scss", "@function dart($x) { @return $x; }\na { color: dar }\n", 49);
    // Offset 49 is after the second "dar": the declaration line with its newline is 35 characters,
    // "a { color: " makes 46, and "dar" makes 49. The library's darken is listed before the file's
    // dart.
    assertTrue(own, own.contains("-- completion at 49\ndarken\ndart\n"));
  }

  @Test
  public void unresolvedFunctionReported() throws Exception {
    final String out = run("example.scss", example("example.scss"), -1);
    // Only a function found neither in the file nor in the library is reported.
    assertTrue(out, out.contains("(284,305): Cannot find function 'unknown-function'"));
    // darken is in the standard library
    assertFalse(out, out.contains("Cannot find function 'darken'"));
  }

  @Test
  public void unresolvedImportReported() throws Exception {
    // parts.scss is run first, and the host must know it for main.scss's "parts" to resolve.
    run("parts.scss", "$x: 1px;\n", -1);
    final String out = run("main.scss", "@import \"parts\";\n@import \"missing\";\na { width: $x }\n", -1);
    // (25,34) is the quoted "missing": line one is 17 characters, "@import " reaches 25, and the 9
    // characters of the quoted name end at 34. (8,15) would be the quoted "parts" on line one.
    assertTrue(out, out.contains("(25,34): Cannot resolve import"));
    assertTrue(out, out.contains("SassScssImportReference (9,14) 'parts' -> parts.scss"));
    assertFalse(out, out.contains("(8,15): Cannot resolve import"));
  }

  @Test
  public void scssFormatted() throws Exception {
    final String out = run("format.scss", "$a :  1px ;\n$b:2px!default;\n.x{$c:$a;width:$c}\n", -1);
    // The expected text shows spaces made even around ":", a space put before "!default", the ";"
    // kept on its line, and "$c" indented four spaces inside ".x".
    assertTrue(out, out.contains("-- formatted\n$a: 1px;\n$b: 2px !default;\n.x {\n    $c: $a;\n    width: $c\n}\n"));
  }

  @Test
  public void functionDeclaredInFileResolves() throws Exception {
    final String out = run("own.scss", "@function twice($x) { @return $x * 2; }\na { width: twice(2px); }\n", -1);
    assertFalse(out, out.contains("Cannot find function"));
    // (51,61) is "twice(2px)": the 39-character declaration and its newline give 40, and "a {
    // width: " adds 11. The target range (0,39) is the whole declaration.
    assertTrue(out, out.contains("SassScssFunctionReference (51,61) 'twice(2px)' -> own.scss (0,39)"));
  }

  @Test
  public void functionBodyGoesOnAfterAStrayToken() throws Exception {
    final String out = run("stray.scss", "@function f($x) {\n  ) @return $x;\n}\na { b: c }\n", -1);
    // the stray ')' is an error inside the body, which still holds the return statement and the closing brace
    assertTrue(out, out.contains("\n        SCSS_FUNCTION_BODY (16,35)\n"));
    // The body starts at the "{" at 16 and ends after the "}" at 35. The return statement spans
    // "@return $x" without its ";".
    assertTrue(out, out.contains("\n          SCSS_RETURN_STATEMENT (22,32)\n"));
  }

  @Test
  public void colourAndCodeStylePages() throws Exception {
    OUT.reset();
    assertEquals(1, Settings.show(host, "SASSColorsPage"));
    // Both pages write to OUT, which was reset first, so the labels checked below come only from
    // them.
    assertEquals(1, Settings.show(host, "SASSCodeStyle"));
    String out = OUT.toString("UTF-8");
    assertTrue(out, out.contains("label 'Variable (SASS_VARIABLE): 13 in the demo'\n"));
    // The indent option of the Sass page, from SASSCodeStylePanel's only tab, shows 4.
    assertTrue(out, out.contains("label 'Indent:'\n  number 4\n"));
  }
}
