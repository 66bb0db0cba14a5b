// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.intellij.execution.ExecutionException;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotCollectVariablesException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;

/** Written from its callers in this project: only the members that they use. */
public class CollectionValueRenderer extends ValueRenderer {
  public CollectionValueRenderer() {}
  public CollectionValueRenderer(OCPhysicalValue p0, Object p1) {}
  protected void doComputeChildren(DebuggerBackendDriver p0, XCompositeNode p1) throws ExecutionException, DBCannotCollectVariablesException { }
  public int getBatchSize() { return 0; }
  public int getCurrentIndex() { return 0; }
  public <R> R computeChildrenCount(DebuggerBackendDriver p0) { return null; }
}
