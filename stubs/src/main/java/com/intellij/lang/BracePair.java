// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang;

/** Stand-in for com.intellij.lang.BracePair: only what this project calls, see stubs/README.md. */
public class BracePair {
  public BracePair() {}
  public BracePair(Object p0, Object p1, boolean p2) {}
}
