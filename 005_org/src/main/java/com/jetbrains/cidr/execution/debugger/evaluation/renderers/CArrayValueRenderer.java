// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.cidr.execution.debugger.evaluation.renderers;

import com.jetbrains.cidr.execution.debugger.evaluation.OCPhysicalValue;

/** Written from its callers in this project: only the members that they use. */
public class CArrayValueRenderer extends ValueRenderer {
  public CArrayValueRenderer() {}
  public CArrayValueRenderer(OCPhysicalValue p0, int p1, boolean p2) {}
}
