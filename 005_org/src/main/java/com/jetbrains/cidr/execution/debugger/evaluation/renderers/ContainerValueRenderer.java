// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.intellij.execution.ExecutionException;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotCollectVariablesException;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotEvaluateException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;

/** Written from its callers in this project: only the members that they use. */
public class ContainerValueRenderer extends ValueRenderer {
  public Object myValue;
  public ContainerValueRenderer() {}
  public ContainerValueRenderer(OCPhysicalValue p0, Object p1) {}
  protected int doComputeChildrenCount(DebuggerBackendDriver p0) { return 0; }
  public String getChildEvaluationExpression(OCPhysicalValue p0) { return null; }
  protected boolean shouldPrintChildrenConsoleDescription() { return false; }
  protected void doComputeChildren(DebuggerBackendDriver p0, XCompositeNode p1) throws ExecutionException, DBCannotCollectVariablesException, DBCannotEvaluateException { }
  public <R> R getCurrentIndex() { return null; }
  public int getBatchSize() { return 0; }
  public <R> R getEvaluationExpression() { return null; }
  public <R> R nextElementValue(DebuggerBackendDriver p0, Object p1) { return null; }
  public <R> R getValue() { return null; }
  public <R> R nextMapElementValue(DebuggerBackendDriver p0, Object p1, Object p2) { return null; }
}
