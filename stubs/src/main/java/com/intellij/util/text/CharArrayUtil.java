// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.text;

/** Stand-in for com.intellij.util.text.CharArrayUtil: only what this project calls, see stubs/README.md. */
public class CharArrayUtil {
  public static <R> R shiftForward(CharSequence p0, int p1, String p2) { return null; }
  public static <R> R shiftBackward(CharSequence p0, int p1, String p2) { return null; }
  public static <R> R shiftForwardUntil(CharSequence p0, int p1, String p2) { return null; }
}
