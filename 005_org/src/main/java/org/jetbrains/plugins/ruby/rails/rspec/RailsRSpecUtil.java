// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.rspec;

import com.intellij.openapi.vfs.VirtualFile;

/** Written from its callers in this project: only the members that they use. */
public class RailsRSpecUtil {
  public static <R> R getSpecTest(VirtualFile p0, VirtualFile p1, VirtualFile p2, Object p3) { return null; }
}
