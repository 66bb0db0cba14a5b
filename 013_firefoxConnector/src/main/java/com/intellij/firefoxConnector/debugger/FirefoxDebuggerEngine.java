/*
 * Adapts the generic JavaScript debug engine to Firefox by supplying three pieces: how to get a
 * connection, how to build a debug process on top of one, and which browser family it serves. The
 * FirefoxConnection type parameter ties the first two together, so the connection openConnection
 * returns is the kind createDebugProcess accepts.
 */
package com.intellij.firefoxConnector.debugger;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.firefoxConnector.commands.FirefoxConnection;
import com.intellij.firefoxConnector.commands.impl.FirefoxConnectionImpl;
import com.intellij.ide.browsers.BrowsersConfiguration;
import com.intellij.javascript.debugger.engine.JSDebugEngine;
import com.intellij.javascript.debugger.impl.DebuggableFileFinder;
import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.xdebugger.XDebugSession;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Engine registered under the id "firefox": connects to the Firefox connector extension and makes Firefox debug processes,
 * which open the page once the session has started.
 */
public class FirefoxDebuggerEngine extends JSDebugEngine<FirefoxConnection> {
  public FirefoxDebuggerEngine() {
    super("firefox");
  }

  @Override
  public FirefoxConnection openConnection(boolean askPort) throws ExecutionException {
    // The connection comes from the static factory; an ExecutionException thrown there passes
    // straight to the caller.
    return FirefoxConnectionImpl.connectToFirefox();
  }

  @Override
  public JSDebugProcess createDebugProcess(@NotNull XDebugSession session, @NotNull DebuggableFileFinder fileFinder, FirefoxConnection connection,
                                           @Nullable String previousLocationUrl, @Nullable ExecutionResult executionResult) {
    // The nullable previous URL and execution result are passed on unchanged, and every process
    // gets the same fixed true flag.
    return new FirefoxDebugProcess(session, fileFinder, connection, previousLocationUrl, true, executionResult);
  }

  @NotNull
  @Override
  public BrowsersConfiguration.BrowserFamily getBrowserFamily() {
    return BrowsersConfiguration.BrowserFamily.FIREFOX;
  }
}
