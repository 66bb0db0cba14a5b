package com.intellij.firefoxConnector.debugger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import browser.firefox.ConnectorExtension;
import com.intellij.javascript.debugger.execution.JavaScriptDebugConfiguration;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import org.jdom.Element;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import start.Debug;
import start.Host;

/**
 * --debug on a page with the project's Firefox debug configuration, against the stand-in of the browser's connector
 * extension on a free port of the connector's: one session, each job's part of what it printed.
 */
public class FirefoxJobsTest {
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static final ByteArrayOutputStream ERR = new ByteArrayOutputStream();
  private static ConnectorExtension extension;
  private static String out;

  @BeforeClass
  public static void debugThePage() throws Exception {
    extension = new ConnectorExtension(ConnectorExtension.freePort());
    new Thread(extension::serve).start();
    File project = new File(FirefoxJobsTest.class.getResource("/firefox").toURI());
    Host host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.setProjectDir(project.toPath());
    host.loadPlugins(FirefoxJobsTest.class.getClassLoader());
    PrintStream err = System.err;
    System.setErr(new PrintStream(ERR, true, "UTF-8"));
    try {
      Debug.debug(host, new File(project, "page.html").getPath());
    }
    finally {
      System.setErr(err);
    }
    out = new String(OUT.toByteArray(), StandardCharsets.UTF_8);
  }

  @AfterClass
  public static void closeExtension() throws Exception {
    extension.close();
  }

  @Test
  public void connectsAndSetsTheBreakpoint() {
    assertTrue(out, out.contains("-- debug with JavaScriptDebugRunner\nsession started\nbreakpoint page.js:3\nbreakpoint page.js:3: verified\n"));
  }

  @Test
  public void breakpointReachedWithItsFramesAndValues() {
    assertTrue(out, out.contains("breakpoint reached page.js:3\n  frame 0: page.js:3\n    width = 3\n    height = 4\n    result = 12\n"
                                 + "  frame 1: page.js:7\n    title = \"shapes\"\n"));
  }

  @Test
  public void resumedScriptLogsToTheConsole() {
    assertTrue(out, out.contains("resumed\nconsole: area of shapes is 12\tpage.js:8\n"));
  }

  @Test
  public void sessionStopsByDisconnecting() {
    assertTrue(out, out.endsWith("stopped\n"));
  }

  @Test
  public void logMessageOfAnUnknownTypeIsReportedAndShown() {
    assertTrue(ERR.toString(), ERR.toString().contains("ERROR: incorrect log message type: 3"));
    assertTrue(out, out.contains("console: done\tpage.js:9\n"));
  }

  @Test
  public void savedDebugConfigurationIsLoadedWithItsPageAndBrowser() {
    JavaScriptDebugConfiguration configuration = new JavaScriptDebugConfiguration();
    configuration.readExternal(new Element("configuration").addContent(new Element("option").setAttribute("name", "engineId").setAttribute("value", "firefox")));
    configuration.setFilePath("/site/page.html");
    Element saved = new Element("configuration");
    configuration.writeExternal(saved);
    JavaScriptDebugConfiguration loaded = new JavaScriptDebugConfiguration();
    loaded.readExternal(saved);
    assertEquals("file:///site/page.html", loaded.getFileUrl());
    assertEquals("firefox", loaded.getEngineId());
  }
}
