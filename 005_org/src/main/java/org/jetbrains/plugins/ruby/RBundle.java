// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby;

/** Written from its callers in this project: only the members that they use. */
public class RBundle {
  public static String message(String p0) { return null; }
  public static String message(String p0, String p1) { return null; }
  public static <R> R message(String p0, String p1, String p2) { return null; }
}
