// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.cidr.execution.debugger.evaluation;

import com.intellij.xdebugger.frame.XCompositeNode;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class OCValue {
  public static void addAllTo(List p0, XCompositeNode p1) { }
}
