// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.cidr.execution.debugger.backend;

import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;

/** Written from its callers in this project: only the members that they use. */
public class CustomValueRendererFactory {
  public static final Object EP_NAME = null;
  public <R> R createRenderer(Object p0, DebuggerBackendDriver p1, OCPhysicalValue p2, Object p3) { return null; }
}
