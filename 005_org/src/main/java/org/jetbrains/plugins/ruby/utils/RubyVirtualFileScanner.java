// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.utils;

import com.intellij.openapi.vfs.VirtualFile;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class RubyVirtualFileScanner {
  public static void addRubyFiles(VirtualFile p0, List p1) { }
  public static boolean isRubyFile(VirtualFile p0) { return false; }
}
