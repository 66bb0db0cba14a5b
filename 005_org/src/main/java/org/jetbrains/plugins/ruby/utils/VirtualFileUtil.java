// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.utils;

/** Written from its callers in this project: only the members that they use. */
public class VirtualFileUtil {
  public static String getRelativePath(Object p0, Object p1) { return null; }
  public static String buildUrl(Object p0, String p1) { return null; }
}
