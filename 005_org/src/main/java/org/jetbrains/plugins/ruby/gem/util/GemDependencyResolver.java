// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.gem.util;

import java.util.List;
import org.jetbrains.plugins.ruby.gem.GemDependency;

/** Written from its callers in this project: only the members that they use. */
public class GemDependencyResolver {
  public List<GemDependency> myRequirements;
  public Object mySdkGems;
  public Object myResolveResult;
  public Object isResolved;
  protected void doResolve() { }
}
