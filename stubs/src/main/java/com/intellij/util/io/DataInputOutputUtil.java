// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.io;

/** Stand-in for com.intellij.util.io.DataInputOutputUtil: only what this project calls, see stubs/README.md. */
public class DataInputOutputUtil {
  /**
   * Neither method reads or writes here, unlike IntelliJ's, which read and write a compactly
   * encoded int.
   */
  public static <R> R readINT(Object p0) { return null; }
  public static void writeINT(Object p0, int p1) { }
}
