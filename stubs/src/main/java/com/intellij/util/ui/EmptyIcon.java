// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.ui;

/** Stand-in for com.intellij.util.ui.EmptyIcon: only what this project calls, see stubs/README.md. */
public class EmptyIcon {
  public static <R> R create(int p0) { return null; }
}
