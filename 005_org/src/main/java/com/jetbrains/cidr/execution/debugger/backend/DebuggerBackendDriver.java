/*
 * Defines the calls the front end makes to read a stopped program's values, and the events a
 * driver reports back. GDBDriver implements both for GDB. It creates a debugger-side object for
 * each value and calls Handler from one event thread, in the order the records arrive.
 */
package com.jetbrains.cidr.execution.debugger.backend;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.util.Key;
import com.intellij.util.Function;

import java.util.List;

/**
 * A native debugger engine (GDB or LLDB) as the front end reads values through it; {@code GDBDriver} drives GDB.
 */
public abstract class DebuggerBackendDriver {
  public abstract LLValue evaluate(int threadId, int frameNumber, String expression) throws ExecutionException, DBCannotEvaluateException;

  /**
   * Children of a value returned by evaluate, by getVariables or by an earlier call; a failure to
   * list them is reported as DBCannotCollectVariablesException.
   */
  public abstract List<LLValue> getVariableChildren(LLValue value) throws ExecutionException, DBCannotCollectVariablesException;

  /** Elements from..from+count of the array a pointer points to; the function tells when to stop early. */
  public abstract List<LLValue> arraySlice(int threadId, int frameNumber, LLValue pointer, int from, int count,
                                           Function<Void, Boolean> cancelled)
    throws ExecutionException, DBCannotEvaluateException, DBCannotCollectVariablesException;

  /** Events reported by the back end. */
  public interface Handler {
    void handleRunning();
    /**
     * GDBDriver passes the exit code as priority and a ready-made message as comment.
     */
    void handleTargetFinished(int priority, String comment);
    void handleTargetTerminated();
    /**
     * GDBDriver calls this once, after GDB's output ends, queued behind every other event.
     */
    void exited();
    void handleInterrupted(List<LLThread> threads, int tid);
    void handleWatchpointScope(int watchpointId);
    void handleWatchpoint(int watchpointId, List<LLThread> threads, int tid);
    void handleException(List<LLThread> threads, int tid, String message);
    void handleSignal(List<LLThread> threads, int tid, String name, String message);
    void handleAttachSucceeded(int pid);
    void handleBreakpoint(int breakpointId, List<LLThread> threads, int tid);
    void handleTargetOutput(String text, Key outputType);
    void handleGDBOutput(String text);
    void handlePrompt(String prompt);
  }
}
