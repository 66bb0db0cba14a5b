// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.run.filters;

import com.intellij.openapi.module.Module;

/** Written from its callers in this project: only the members that they use. */
public class RFileLinksFilter {
  public RFileLinksFilter() {}
  public RFileLinksFilter(Module p0, String p1) {}
}
