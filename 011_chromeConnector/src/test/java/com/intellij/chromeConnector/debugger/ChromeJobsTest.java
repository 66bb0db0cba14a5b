/*
 * Runs one Chrome debug session over a test project in `@BeforeClass` and captures everything the
 * host printed as a single string. Each test checks a different part of that one transcript, so
 * all the tests share the outcome of the same run. The last test resets the buffer and renders a
 * settings page on the same host.
 */
package com.intellij.chromeConnector.debugger;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import org.junit.BeforeClass;
import org.junit.Test;
import start.Debug;
import start.Host;
import start.Settings;

/**
 * --debug on a page with the project's Chrome debug configuration: the connector launches Chromium headless and debugs the
 * page through the browser's remote-debugging protocol, the user stepping over at the first stop; one session, each job's
 * part of what it printed. Then the JavaScript debugger settings page.
 */
public class ChromeJobsTest {
  /**
   * Shared by the setup and the settings test; the setup copies its contents into `out`, so a
   * later reset does not change what the other tests see.
   */
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;
  private static String out;

  @BeforeClass
  public static void debugThePage() throws Exception {
    // The project is the `/chrome` folder of the test resources, found on the classpath.
    File project = new File(ChromeJobsTest.class.getResource("/chrome").toURI());
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.setProjectDir(project.toPath());
    host.loadPlugins(ChromeJobsTest.class.getClassLoader());
    // The list holds the user's answers at the stops, one per stop; here the single answer "over"
    // is given at the first stop.
    Debug.debug(host, new File(project, "page.html").getPath(), Collections.singletonList("over"));
    // Captured once and decoded as UTF-8, the same charset the PrintStream writes with.
    out = new String(OUT.toByteArray(), StandardCharsets.UTF_8);
  }

  @Test
  public void connectsAndSetsTheBreakpoints() {
    // The two breakpoints are listed in file order, after the session starts, and both are set
    // before the page runs.
    assertTrue(out, out.contains("-- debug with JavaScriptDebugRunner\nsession started\nbreakpoint page.js:2\nbreakpoint page.js:8\n"));
    assertTrue(out, out.contains("breakpoint page.js:2: verified\n"));
  }

  @Test
  public void breakpointReachedWithItsFramesAndVariables() {
    assertTrue(out, out.contains("breakpoint reached page.js:2\n  frame 0: area(), page.js:2\n    width = 3\n    height = 4\n    result = undefined\n"));
    assertTrue(out, out.contains("  frame 1: page.js:7\n"));
  }

  @Test
  public void logExpressionIsEvaluatedInTheFrame() {
    assertTrue(out, out.contains("breakpoint log: 12\nbreakpoint reached page.js:2\n"));
  }

  @Test
  public void stepOverStopsAtTheNextLine() {
    assertTrue(out, out.contains("step over\npaused\n  frame 0: area(), page.js:3\n    width = 3\n    height = 4\n    result = 12\n"));
  }

  @Test
  public void breakpointOnALineWithoutCodeStopsAtTheNextStatement() {
    assertTrue(out, out.contains("breakpoint reached page.js:8\n  frame 0: page.js:9\n"));
  }

  @Test
  public void resumedPageLogsToTheConsoleAndTheSessionDisconnects() {
    assertTrue(out, out.contains("resumed\nconsole: area of shapes is 12\tpage.js:9\n"));
    // The transcript must end with the disconnect, so nothing may be printed after "stopped".
    assertTrue(out, out.endsWith("stopped\n"));
  }

  @Test
  public void settingsPageOpensAndApplies() {
    // Clears the debug transcript so that `page` holds only the settings output.
    OUT.reset();
    Settings.show(host, "JSDebugger");
    String page = new String(OUT.toByteArray(), StandardCharsets.UTF_8);
    assertTrue(page, page.contains("== settings page JavaScript (com.intellij.javascript.debugger.settings.JSDebuggerSettings)\n"));
    // Checks both a checkbox row and a two-column list, then checks that the page is reported
    // unmodified before it is applied.
    assertTrue(page, page.contains("  [x] Show functions\n") && page.contains("  list of 2: id, name\nmodified: false\napplied\n"));
  }
}
