// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util;

/** Stand-in for com.intellij.util.ThreeState: only what this project calls, see stubs/README.md. */
public class ThreeState {
  public static final ThreeState NO = null;
  public static final ThreeState YES = null;
  public static final ThreeState UNSURE = null;
}
