/*
 * Drives a JavaScript debug session over an extension-backed Chrome connection and receives WebKit
 * debugger events about scripts. Construction queues a request that enables the remote console.
 * sessionInitialized then opens the connection at the start URL, sends console output to the
 * session's console and routes events back to this object. Parsed scripts are registered with
 * their source maps, and clearScripts runs whenever the page's global object is cleared.
 */
package com.intellij.chromeConnector.debugger;

import com.intellij.chromeConnector.extension.ExtBackedChromeConnection;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.ide.browsers.BrowsersConfiguration;
import com.intellij.javascript.debugger.ConsolePrinter;
import com.intellij.javascript.debugger.impl.DebuggableFileFinder;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.frame.XValueMarkerProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChromeDebugProcess extends V8DebugProcess<ExtBackedChromeConnection> implements WebKitDebugEventListener {
  @Nullable private final String initialUrl;

  public ChromeDebugProcess(@NotNull XDebugSession session, @NotNull DebuggableFileFinder fileFinder, @NotNull ExtBackedChromeConnection connection, @Nullable String initialUrl, @Nullable ExecutionResult executionResult) {
    super(session, fileFinder, connection, executionResult);

    this.initialUrl = initialUrl;
    // The console is enabled through the connection's request queue, not called directly while the
    // object is still being built.
    connection.queueRequest(new Runnable() {
      @Override
      public void run() {
        connection.getRemoteDebugger().enableConsole();
      }
    });
  }

  public String getBrowserName() {
    return BrowsersConfiguration.BrowserFamily.CHROME.getName();
  }

  @Override
  public XValueMarkerProvider<?, ?> createValueMarkerProvider() {
    return null;
  }

  @Override
  public void sessionInitialized() {
    super.sessionInitialized();
    ConsoleView console = (ConsoleView)getSession().getRunContentDescriptor().getExecutionConsole();
    connection.open(initialUrl == null ? "http://" : initialUrl, new ConsolePrinter(this, console), this, getSession().getProject());
  }

  public String getCurrentLocationUrl() {
    return connection.getCurrentUrl();
  }

  @Override
  public void scriptParsed(String scriptId, String scriptPath, int startLine, int startColumn, int endLine, int endColumn, @Nullable String sourceMapUrl, @Nullable final String sourceMapData) {
    V8ScriptInfo scriptInfo = connection.jsVm.createScriptInfo(scriptId, scriptPath, startLine, startColumn, idToScriptInfo);
    // The source map is resolved from either sourceMapUrl or the inline sourceMapData and attached
    // before addScript, so the script is already registered with its map.
    scriptInfo.setSourceMap(getSourceMap(sourceMapUrl, sourceMapData, scriptInfo));
    addScript(scriptId, scriptInfo);
  }

  @Override
  public void globalObjectCleared() {
    clearScripts();
  }
}
