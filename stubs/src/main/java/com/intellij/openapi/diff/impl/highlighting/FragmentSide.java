// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.diff.impl.highlighting;

/** Stand-in for com.intellij.openapi.diff.impl.highlighting.FragmentSide: only what this project calls, see stubs/README.md. */
public class FragmentSide {
  public static final Object SIDE2 = null;
  public static final Object SIDE1 = null;
}
