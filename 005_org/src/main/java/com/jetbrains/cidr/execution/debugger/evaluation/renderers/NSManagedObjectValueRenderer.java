// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;

/** Written from its callers in this project: only the members that they use. */
public class NSManagedObjectValueRenderer {
  public static <R> R create(OCPhysicalValue p0, DebuggerBackendDriver p1, Object p2) { return null; }
}
