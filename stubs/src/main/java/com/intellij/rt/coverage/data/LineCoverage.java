// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.rt.coverage.data;

/** Stand-in for com.intellij.rt.coverage.data.LineCoverage: only what this project calls, see stubs/README.md. */
public class LineCoverage {
  public static final Object NONE = null;
  public static final Object FULL = null;
}
