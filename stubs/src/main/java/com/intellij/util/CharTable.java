// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util;

/** Stand-in for com.intellij.util.CharTable: only what this project calls, see stubs/README.md. */
public class CharTable {
  public CharSequence intern(String p0) { return null; }
}
