// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.cidr.execution.debugger.evaluation;

import com.intellij.xdebugger.XSourcePosition;
import com.jetbrains.cidr.execution.debugger.OCDebugProcess;
import com.jetbrains.cidr.execution.debugger.OCStackFrame;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.LLValue;

/** Written from its callers in this project: only the members that they use. */
public class OCPhysicalValue {
  public OCPhysicalValue() {}
  public OCPhysicalValue(OCDebugProcess p0, DebuggerBackendDriver p1, XSourcePosition p2, OCStackFrame p3, Object p4, String p5) {}
  public String getEvaluationExpression() { return null; }
  protected XSourcePosition doComputePosition(XSourcePosition p0) { return null; }
  public <R> R getConsoleDescription(DebuggerBackendDriver p0) { return null; }
  public LLValue getVar() { return null; }
  public boolean isOCObject() { return false; }
  public boolean isCPPThis() { return false; }
  public <R> R getFrame() { return null; }
  public <R> R getThreadId() { return null; }
  public <R> R getFrameNumber() { return null; }
  public boolean hasStructType() { return false; }
  public <R> R getTypesHelper() { return null; }
}
