// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.facet.versions;

import com.intellij.openapi.module.Module;

/** Written from its callers in this project: only the members that they use. */
public class BaseRailsFacet {
  public static BaseRailsFacet getInstance(Module p0) { return null; }
  public <R> R getConfiguration() { return null; }
  public <R> R getProjectName() { return null; }
}
