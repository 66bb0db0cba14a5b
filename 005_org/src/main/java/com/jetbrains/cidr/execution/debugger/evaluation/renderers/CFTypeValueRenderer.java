// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;

/** Written from its callers in this project: only the members that they use. */
public class CFTypeValueRenderer {
  public CFTypeValueRenderer() {}
  public CFTypeValueRenderer(OCPhysicalValue p0, Object p1) {}
}
