package com.intellij.javascript.debugger.rails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.intellij.execution.RunManagerEx;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.javascript.debugger.execution.JavascriptDebugConfigurationType;
import com.intellij.javascript.debugger.execution.RemoteJavaScriptDebugConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import org.jdom.Element;
import org.junit.BeforeClass;
import org.junit.Test;
import start.Debug;
import start.Host;

/**
 * --debug of the Rails application's Rack configuration (its project template: the JavaScript debugger launched, port
 * 9393) runs the server under the Ruby debugger (the debugger gems' stand-ins); once the server is up, the registered
 * starter builds the remote JavaScript debug configuration of the page and debugs it in Chromium. The Ruby breakpoint
 * in config.ru is reached when the browser asks for the page, then the page's breakpoint in cart.js. The JavaScript
 * breakpoint in an ERb view is marked as one the debugger does not take, by the registered template handler.
 */
public class RailsJavaScriptDebuggerJobsTest {
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;
  private static String out;

  @BeforeClass
  public static void debugTheServer() throws Exception {
    File project = new File(RailsJavaScriptDebuggerJobsTest.class.getResource("/rails/pages").toURI());
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.setProjectDir(project.toPath());
    host.loadPlugins(RailsJavaScriptDebuggerJobsTest.class.getClassLoader());
    Debug.debug(host, new File(project, "config.ru").getPath());
    out = new String(OUT.toByteArray(), StandardCharsets.UTF_8);
  }

  @Test
  public void starterDebugsThePageOfTheServerInChromium() throws Exception {
    RunnerAndConfigurationSettings[] made =
      RunManagerEx.getInstanceEx(host.getProject()).getConfigurationSettings(JavascriptDebugConfigurationType.getTypeInstance());
    assertEquals(1, made.length);
    RemoteJavaScriptDebugConfiguration.JavaScriptRemoteDebuggerConfigurationSettings settings =
      ((RemoteJavaScriptDebugConfiguration)made[0].getConfiguration()).getSettings();
    assertEquals("http://127.0.0.1:9393/", settings.getFileUrl());
    String publicRoot = new File(RailsJavaScriptDebuggerJobsTest.class.getResource("/rails/pages/public").toURI()).getPath();
    assertEquals(publicRoot, settings.getMappings().get(0).localFilePath);
    assertTrue(out, out.contains("-- run config.ru JavaScript with JavaScriptDebugRunner\nsession started\nbreakpoint cart.js:2\n"));
    assertTrue(out, out.contains("breakpoint reached cart.js:2\n  frame 0: total(), cart.js:2\n    price = 3\n    count = 4\n"));
    assertTrue(out, out.contains("console: cart ready\tpublic/javascripts/cart.js:6\n"));
  }

  @Test
  public void savedConfigurationOfThePageIsLoadedWithItsBrowser() {
    RunnerAndConfigurationSettings[] made =
      RunManagerEx.getInstanceEx(host.getProject()).getConfigurationSettings(JavascriptDebugConfigurationType.getTypeInstance());
    Element saved = new Element("configuration");
    ((RemoteJavaScriptDebugConfiguration)made[0].getConfiguration()).writeExternal(saved);
    RemoteJavaScriptDebugConfiguration loaded =
      new RemoteJavaScriptDebugConfiguration(host.getProject(), JavascriptDebugConfigurationType.getTypeInstance().getRemoteFactory());
    loaded.readExternal(saved);
    assertEquals("chrome", loaded.getEngineId());
    assertEquals("http://127.0.0.1:9393/", loaded.getSettings().getFileUrl());
  }

  @Test
  public void rubyDebuggerStopsInTheServerWhenThePageIsAskedFor() {
    assertTrue(out, out.contains("-- debug with RubyDebugRunner\nsession started\nbreakpoint config.ru:4\n"));
    assertTrue(out, out.contains("console: Fast Debugger (ruby-debug-ide 0.4.18"));
    assertTrue(out, out.contains("breakpoint reached config.ru:4\n"));
    assertTrue(out, out.contains("\n    page = nil\n"));
    assertTrue(out, out.contains("\"PATH_INFO\" = \"/\"\n"));
  }

  @Test
  public void templateHandlerMarksTheBreakpointInAViewUnsupported() {
    assertTrue(out, out.contains("breakpoint index.html.erb:3: Breakpoints in RHTML files are not supported by IDE\n"));
    assertTrue(out, !out.contains("breakpoint cart.js:2: Breakpoints in"));
  }
}
