// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.containers;

/** Stand-in for com.intellij.util.containers.ComparatorUtil: only what this project calls, see stubs/README.md. */
public class ComparatorUtil {
  /**
   * Always false in this stub, even for two nulls or two equal objects, unlike IntelliJ, which
   * gives true when both are null or equal.
   */
  public static boolean equalsNullable(Object p0, Object p1) { return false; }
}
