package org.bralarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import org.junit.Before;
import org.junit.Test;
import start.Host;

/** The CoffeeScript jobs as the start runs them on the example files. */
public class CoffeeScriptJobsTest {
  private final ByteArrayOutputStream myOut = new ByteArrayOutputStream();
  private Host myHost;

  @Before
  public void loadPlugins() throws Exception {
    myHost = new Host(new PrintStream(myOut, true, "UTF-8"));
    myHost.loadPlugins(CoffeeScriptJobsTest.class.getClassLoader());
  }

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
    assertFalse(out, out.contains("ERROR_ELEMENT"));
  }

  @Test
  public void eachInspectionReportsItsFault() throws Exception {
    String out = run("faults.coffee");
    assertTrue(out, out.contains("(20,24): <code>loop</code> statement cannot complete without throwing an exception"));
    assertTrue(out, out.contains("(59,72): Silly assignment: queue = queue"));
    assertTrue(out, out.contains("(75,81): 'switch' statement without 'default' branch"));
    assertTrue(out, out.contains("(45,51): Unused local variable 'unused'"));
    // the "while true" loop leaves by its break, the used locals are read
    assertFalse(out, out.contains("<code>while</code>"));
    assertFalse(out, out.contains("variable 'wait'"));
  }

  @Test
  public void formatterReindentsBlocksAndSpacesAssignmentsCommasAndParentheses() throws Exception {
    assertEquals("square = (x)->x*x\n" +
                 "greet = (name, greeting = 'Hi') ->\n" +
                 "    if name\n" +
                 "        console.log greeting+' '+name\n" +
                 "    else\n" +
                 "        total += 1\n", myHost.format("unformatted.coffee", read("unformatted.coffee")));
  }
}
