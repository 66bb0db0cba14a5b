/*
 * Runs the CoffeeScript jobs of a Host over sources from the class path folder coffee/ or over
 * inline strings, and checks fragments of the printed report. Tokens print as TYPE [start,end)
 * 'text' [colour key], tree nodes as NAME (start,end) indented by depth, and inspection messages
 * after their range. Each test gets a Host whose output goes to one shared buffer: run only
 * appends to it, while action and the source-map test reset it first. Actions work on temporary
 * copies of resources.
 */
package org.bralarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import start.Host;

/** The CoffeeScript jobs as the start runs them on the example files. */
public class CoffeeScriptJobsTest {
  /**
   * Never cleared by run, so after several runs it holds all their output; the second check for
   * ERROR_ELEMENT in lexesHighlightsAndParsesWithoutErrors therefore covers both files.
   */
  private final ByteArrayOutputStream myOut = new ByteArrayOutputStream();
  private Host myHost;

  @Before
  public void loadPlugins() throws Exception {
    myHost = new Host(new PrintStream(myOut, true, "UTF-8"));
    myHost.loadPlugins(CoffeeScriptJobsTest.class.getClassLoader());
  }

  /**
   * Reads the class path resource /coffee/NAME as UTF-8; a missing resource gives a null stream,
   * so readAllBytes throws NullPointerException.
   */
  static String read(String name) throws Exception {
    try (InputStream in = CoffeeScriptJobsTest.class.getResourceAsStream("/coffee/" + name)) {
      return new String(in.readAllBytes(), "UTF-8");
    }
  }

  private String run(String name) throws Exception {
    myHost.runJobs(name, read(name));
    return myOut.toString("UTF-8");
  }

  @Test
  public void lexesHighlightsAndParsesWithoutErrors() throws Exception {
    String out = run("app.coffee");
    assertTrue(out, out.contains("HEREDOC [304,335) '\\n  A doc string\\n    indented\\n  ' [DEFAULT_STRING]"));
    assertTrue(out, out.contains("FUNCTION_ARROW [38,40) '->' [DEFAULT_OPERATION_SIGN]"));
    assertTrue(out, out.contains("                IF_STATEMENT (173,282)"));
    // soaks, prototype access, regular expressions, comprehensions, switch, try, classes, implicit calls and objects
    out = run("constructs.coffee");
    assertTrue(out, out.contains("REGEXP_LITERAL [273,285) '/^\\s+|\\s+$/g' [DEFAULT_STRING]"));
    assertFalse(out, out.contains("ERROR_ELEMENT"));
  }

  @Test
  public void aSemicolonAtTheLineEndDoesNotKeepTheNextLineInTheBlock() throws Exception {
    myHost.runJobs("semicolon.coffee", "if ready\n  start();\nstop()\n");
    String out = myOut.toString("UTF-8");
    // The newline after 'start();' ends the if. 'if ready\n' is offsets 0-8 and the body line runs
    // 9-18 with its newline at 19, so IF_STATEMENT is (0,19). 'stop()' at 20-25 is a sibling,
    // (20,26), and the two-space indent marks both as children of the file.
    assertTrue(out, out.contains("\n  IF_STATEMENT (0,19)\n"));
    assertTrue(out, out.contains("\n  EXPRESSION_STATEMENT (20,26)\n"));
  }

  @Test
  public void eachInspectionReportsItsFault() throws Exception {
    String out = run("faults.coffee");
    assertTrue(out, out.contains("(20,24): <code>loop</code> statement cannot complete without throwing an exception"));
    assertTrue(out, out.contains("(59,72): Silly assignment: queue = queue"));
    assertTrue(out, out.contains("(75,81): 'switch' statement without 'default' branch"));
    assertTrue(out, out.contains("(45,51): Unused local variable 'unused'"));
    // the "while true" loop leaves by its break, the used locals are read (one in a string's interpolation)
    assertFalse(out, out.contains("<code>while</code>"));
    assertFalse(out, out.contains("variable 'wait'"));
    assertFalse(out, out.contains("variable 'label'"));
  }

  @Test
  public void formatterReindentsBlocksAndSpacesAssignmentsCommasAndParentheses() throws Exception {
    // The expected text fixes the formatter's output character for character, so any change in its
    // spacing or indent rules shows here.
    assertEquals("square = (x)->x*x\n" +
                 "greet = (name, greeting = 'Hi') ->\n" +
                 "    if name\n" +
                 "        console.log greeting+' '+name\n" +
                 "    else\n" +
                 "        total += 1\n", myHost.format("unformatted.coffee", read("unformatted.coffee")));
  }

  /** What the start prints for --action ID on a copy of the resource coffee/NAME (the project keeps each file it opens) at the offset or range. */
  private String action(String id, String nameAndOffset) throws Exception {
    // Only this action's output is returned, so what earlier runs printed must go.
    myOut.reset();
    // For 'surround.coffee:10-39' the name is 'surround.coffee'; the rest, ':10-39', is appended
    // to the copy's path as the action argument.
    String name = nameAndOffset.substring(0, nameAndOffset.indexOf(':'));
    // A fresh copy per call keeps one action's edits out of the next.
    Path copy = Files.createTempFile("action", ".coffee");
    Files.write(copy, read(name).getBytes("UTF-8"));
    assertTrue(start.Actions.perform(myHost, id, copy + nameAndOffset.substring(name.length())));
    String out = myOut.toString("UTF-8");
    // Drops what loading printed before the first '-- ' header; with no header indexOf gives -1
    // and substring throws.
    return out.substring(out.indexOf("-- "));
  }

  /**
   * Each registered surrounder, chosen by its description, on the two statements after the first (--action SurroundWith=NAME
   * FILE:START-END; an expression one on "count"): the changed text, and what it selects after.
   */
  @Test
  public void eachSurrounderWrapsTheSelection() throws Exception {
    // The two statements after 'count = 0', as every statement surrounder reindents them: four
    // spaces inside the new block.
    String body = "\n    count += 1\n    console.log count\n";
    Map<String, String> expected = new LinkedHashMap<String, String>();
    expected.put("(expr)", "(40,40) ''\n-- changed text\ncount = 0\ncount += 1\nconsole.log (count)\n");
    expected.put("!(expr)", "(41,41) ''\n-- changed text\ncount = 0\ncount += 1\nconsole.log !(count)\n");
    expected.put("if", "(13,22) 'condition'\n-- changed text\ncount = 0\nif condition" + body);
    expected.put("if / else", "(13,22) 'condition'\n-- changed text\ncount = 0\nif condition" + body + "else\n");
    expected.put("while", "(16,25) 'condition'\n-- changed text\ncount = 0\nwhile condition" + body);
    expected.put("for", "(14,23) 'condition'\n-- changed text\ncount = 0\nfor condition" + body);
    expected.put("try / catch", "(67,86) 'error_handling_code'\n-- changed text\ncount = 0\ntry" + body + "catch error\n    error_handling_code\n");
    expected.put("try / finally", "(63,75) 'cleanup_code'\n-- changed text\ncount = 0\ntry" + body + "finally\n    cleanup_code\n");
    expected.put("try / catch / finally", "(67,86) 'error_handling_code'\n-- changed text\ncount = 0\ntry" + body
                                          + "catch error\n    error_handling_code\nfinally\n    cleanup_code\n");
    expected.put("function", "(49,49) ''\n-- changed text\ncount = 0\n->" + body);
    Map<String, String> actual = new LinkedHashMap<String, String>();
    for (String description : expected.keySet()) {
      // Expression surrounders get 33-38, the 'count' argument; statement ones get 10-39, the two
      // statements.
      String range = description.contains("expr") ? ":33-38" : ":10-39";
      String out = action("SurroundWith=" + description, "surround.coffee" + range);
      assertTrue(out, out.startsWith("-- surround with " + description + "\nselected "));
      // Keeps the text after 'selected ' (9 characters), without the output's final character.
      actual.put(description, out.substring(out.indexOf("selected ") + 9, out.length() - 1));
    }
    // Comparing whole maps reports every surrounder's result at once instead of stopping at the
    // first mismatch.
    assertEquals(expected, actual);
  }

  /** Select Word in a string (--action EditorSelectWord): the literal selectioner offers the whole string, quotes included, first. */
  @Test
  public void literalSelectionIsTheWholeString() throws Exception {
    String out = action("EditorSelectWord", "app.coffee:276");
    // Selections grow outward: first the string with its quotes (275,282), then the call around it
    // (269,282).
    assertTrue(out, out.startsWith("-- selections at 276\n(275,282) ''alone''\n(269,282) 'alert 'alone''\n"));
  }

  /**
   * --project maps --run square.coffee: the project's JavaScript debug configuration holds the source-map step before a
   * run, which compiles each .coffee file of the project's folder with coffee into .js and .js.map; the configuration
   * itself runs only under the debugger.
   */
  @Test
  public void runTakesTheSourceMapStepFirst() throws Exception {
    Path directory = Files.createTempDirectory("coffee-maps");
    Files.createDirectories(directory.resolve(".idea"));
    for (String name : new String[]{"square.coffee", ".idea/workspace.xml"}) {
      Files.write(directory.resolve(name), read("maps/" + name).getBytes("UTF-8"));
    }
    myOut.reset();
    // A separate Host with its own project folder; the project directory is set before the plugins
    // load.
    Host host = new Host(new PrintStream(myOut, true, "UTF-8"));
    host.setProjectDir(directory);
    host.loadPlugins(CoffeeScriptJobsTest.class.getClassLoader());
    // -1 is the result when the configuration itself does not run; the source-map step has still
    // run, as the files checked below show.
    assertEquals(-1, host.run(directory.resolve("square.coffee").toString()));
    String out = myOut.toString("UTF-8");
    assertTrue(out, out.contains("-- run JavaScript Debug: square.coffee\n-- before run: Generate CoffeeScript source maps for " + directory + "\n"));
    String js = new String(Files.readAllBytes(directory.resolve("square.js")), "UTF-8");
    assertTrue(js, js.contains("square = function(x)") && js.contains("sourceMappingURL=square.js.map"));
    assertTrue(new String(Files.readAllBytes(directory.resolve("square.js.map")), "UTF-8").contains("\"sources\": [\n    \"square.coffee\""));
  }

  /** A loop is infinite when only an inner loop breaks, not when it returns; a line indented too deep is an error. */
  @Test
  public void loopExitsAndIndentation() throws Exception {
    // The first 'loop' sits at 14-17 and its only exit is a break inside the for, so (14,18) is
    // reported. The second 'loop', at 49-52, leaves by return, so (49,53) is not.
    myHost.runJobs("loops.coffee", "f = (ys) ->\n  loop\n    for y in ys\n      break\n  loop\n    return if ys\n");
    String out = myOut.toString("UTF-8");
    assertTrue(out, out.contains("(14,18): <code>loop</code> statement cannot complete"));
    assertFalse(out, out.contains("(49,53): <code>loop</code>"));
    assertFalse(out, out.contains("ERROR_ELEMENT"));
    myHost.runJobs("indent.coffee", "a = 1\n    b = 2\n");
    // 'b' starts at offset 10, after four spaces of indent that the first line never opened, so
    // the error element is empty at 10.
    assertTrue(myOut.toString("UTF-8").contains("ERROR_ELEMENT (10,10)"));
  }
}
