// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.diff.impl.fragments;

/** Stand-in for com.intellij.openapi.diff.impl.fragments.LineFragment: only what this project calls, see stubs/README.md. */
public class LineFragment {
  public <R> R getChildrenIterator() { return null; }
  public int getStartingLine1() { return 0; }
  public int getEndLine1() { return 0; }
  public int getStartingLine2() { return 0; }
  public int getEndLine2() { return 0; }
}
