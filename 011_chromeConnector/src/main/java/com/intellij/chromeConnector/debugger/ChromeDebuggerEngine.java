/*
 * Plugs Chrome into the generic JavaScript debug engine under the id "chrome". It opens an
 * extension-backed connection, optionally asking for a port, and wraps that connection into a
 * ChromeDebugProcess.
 */
package com.intellij.chromeConnector.debugger;

import com.intellij.chromeConnector.extension.ExtBackedChromeConnection;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.ide.browsers.BrowsersConfiguration;
import com.intellij.javascript.debugger.engine.JSDebugEngine;
import com.intellij.javascript.debugger.impl.DebuggableFileFinder;
import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.xdebugger.XDebugSession;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChromeDebuggerEngine extends JSDebugEngine<ExtBackedChromeConnection> {
  public ChromeDebuggerEngine() {
    super("chrome");
  }

  @Override
  public ExtBackedChromeConnection openConnection(boolean askPort) throws ExecutionException {
    return new ExtBackedChromeConnection(askPort);
  }

  @Override
  public JSDebugProcess createDebugProcess(@NotNull XDebugSession session, @NotNull DebuggableFileFinder fileFinder, ExtBackedChromeConnection chromeConnection, @Nullable String previousLocationUrl, @Nullable ExecutionResult executionResult) {
    return new ChromeDebugProcess(session, fileFinder, chromeConnection, previousLocationUrl, executionResult);
  }

  @NotNull
  public BrowsersConfiguration.BrowserFamily getBrowserFamily() {
    return BrowsersConfiguration.BrowserFamily.CHROME;
  }
}
