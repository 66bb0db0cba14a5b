// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.intellij.execution.ExecutionException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;

/** Written from its callers in this project: only the members that they use. */
public class ValueRenderer {
  public Object myValue;
  public ValueRenderer() {}
  public ValueRenderer(OCPhysicalValue p0, Object p1) {}
  protected String doComputeValue(DebuggerBackendDriver p0) throws ExecutionException { return null; }
  public <R> R getThreadId() { return null; }
  public <R> R getFrameNumber() { return null; }
  public <R> R getVar() { return null; }
  public <R> R getReferenceExpression() { return null; }
  public static <R> R mangleType(DebuggerBackendDriver p0, String p1) { return null; }
  public static class ValueRenderer extends ValueRenderer {
  }
}
