/*
 * Describes one browser's debug engine as an extension. Engines register under EP_NAME, each with
 * an id, and findById scans them to pick the engine a configuration names. The runner first calls
 * openConnection to get a connection of type C, then passes that same connection to the same
 * engine's createDebugProcess, so the two calls are paired per session.
 */
package com.intellij.javascript.debugger.engine;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.ide.browsers.BrowsersConfiguration;
import com.intellij.javascript.debugger.impl.BrowserConnection;
import com.intellij.javascript.debugger.impl.DebuggableFileFinder;
import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.xdebugger.XDebugSession;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One browser's debugger: opens the connection to the browser and makes the debug process on it.
 */
public abstract class JSDebugEngine<C extends BrowserConnection> {
  /**
   * Engines are found only through this extension point; findById reads it on every call, so no
   * engine list is cached here.
   */
  public static final ExtensionPointName<JSDebugEngine> EP_NAME = ExtensionPointName.create("com.intellij.javascript.debugEngine");

  private final String id;

  protected JSDebugEngine(@NotNull String id) {
    this.id = id;
  }

  @NotNull
  public final String getId() {
    return id;
  }

  /** With askPort, the connection starts on a preliminary page and opens the page itself once it is connected. */
  public abstract C openConnection(boolean askPort) throws ExecutionException;

  public abstract JSDebugProcess createDebugProcess(@NotNull XDebugSession session, @NotNull DebuggableFileFinder fileFinder, C connection,
                                                   @Nullable String previousLocationUrl, @Nullable ExecutionResult executionResult);

  @NotNull
  public abstract BrowsersConfiguration.BrowserFamily getBrowserFamily();

  /** The engine registered with the id, or null. */
  @Nullable
  public static JSDebugEngine<?> findById(@NotNull String id) {
    // Scans in registration order, so if two engines share an id the first one wins; the
    // comparison is exact and case-sensitive.
    for (JSDebugEngine<?> engine : EP_NAME.getExtensions()) {
      if (engine.getId().equals(id)) {
        return engine;
      }
    }
    return null;
  }
}
