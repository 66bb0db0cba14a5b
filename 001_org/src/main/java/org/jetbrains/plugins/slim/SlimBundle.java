// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.slim;

/** Written from its callers in this project: only the members that they use. */
public class SlimBundle {
  public static String message(String p0) { return null; }
  public static String message(String p0, int p1, int p2) { return null; }
}
