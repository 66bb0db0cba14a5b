// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.cidr.execution.debugger.backend;

import com.intellij.openapi.util.Key;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class DebuggerBackendDriver {
  public List<LLValue> getVariableChildren(Object p0) { return null; }
  public LLValue evaluate(Object p0, Object p1, String p2) { return null; }
  public interface Handler<T> {
    default void handleRunning() { }
    default void handleTargetFinished(int p0, String p1) { }
    default void handleTargetTerminated() { }
    default void exited() { }
    default void handleInterrupted(List<LLThread> p0, int p1) { }
    default void handleWatchpointScope(int p0) { }
    default void handleWatchpoint(int p0, List<LLThread> p1, int p2) { }
    default void handleException(List<LLThread> p0, int p1, String p2) { }
    default void handleSignal(List<LLThread> p0, int p1, String p2, String p3) { }
    default void handleAttachSucceeded(int p0) { }
    default void handleBreakpoint(int p0, List<LLThread> p1, int p2) { }
    default void handleTargetOutput(String p0, Key p1) { }
    default void handleGDBOutput(String p0) { }
    default void handlePrompt(String p0) { }
  }
}
