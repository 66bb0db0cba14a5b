// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.vfs.VirtualFile;

/** Written from its callers in this project: only the members that they use. */
public class RailsLayout {
  public RailsLayout() {}
  public RailsLayout(VirtualFile p0, Object p1, RailsItem p2) {}
}
