/*
 * Implements the DebuggerBackendDriver.Handler callbacks as empty methods. A handler can extend
 * it, override only the events it reacts to, and let the rest be ignored.
 */
package com.jetbrains.cidr.execution.debugger.backend;

import com.intellij.openapi.util.Key;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HandlerAdapter implements DebuggerBackendDriver.Handler {
  @Override
  public void handleRunning() {}

  /**
   * The priority and comment of a finished target are dropped here. A subclass must override this
   * to report how the target ended.
   */
  @Override
  public void handleTargetFinished(final int priority, final @Nullable String comment) {}

  @Override
  public void handleTargetTerminated() {}

  @Override
  public void exited() {}

  /**
   * Stop callbacks such as this one receive the thread list and the stopping thread's id. The
   * no-op bodies ignore both values.
   */
  @Override
  public void handleInterrupted(@NotNull final List<LLThread> threadId, final int tid) {}

  @Override
  public void handleWatchpointScope(final int watchpointId) {}

  @Override
  public void handleWatchpoint(final int watchpointId, final List<LLThread> threadId, final int tid) {}

  @Override
  public void handleException(final List<LLThread> threadId, final int tid, final String message) {}

  @Override
  public void handleSignal(@NotNull final List<LLThread> threadId, final int tid, @NotNull String name, @NotNull String message) {}

  @Override
  public void handleAttachSucceeded(final int pid) {}

  @Override
  public void handleBreakpoint(final int breakpointId, @NotNull final List<LLThread> threadId, final int tid) {}

  @Override
  public void handleTargetOutput(@NotNull String text, @NotNull Key outputType) {}

  /**
   * Debugger output is discarded unless a subclass overrides this.
   */
  @Override
  public void handleGDBOutput(@NotNull String text) {}

  /**
   * Prompts are also dropped by default.
   */
  @Override
  public void handlePrompt(@NotNull String prompt) {}
}
