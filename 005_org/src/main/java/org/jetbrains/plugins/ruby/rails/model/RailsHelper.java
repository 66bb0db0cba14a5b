// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

/** Written from its callers in this project: only the members that they use. */
public class RailsHelper {
  public static <R> R fromQualifiedName(Object p0, String p1) { return null; }
  public static RailsHelper fromFile(Module p0, VirtualFile p1) { return null; }
}
