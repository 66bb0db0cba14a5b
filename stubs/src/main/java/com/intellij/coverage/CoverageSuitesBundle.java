// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.coverage;

/** Stand-in for com.intellij.coverage.CoverageSuitesBundle: only what this project calls, see stubs/README.md. */
public class CoverageSuitesBundle {
  public CoverageSuite[] getSuites() { return new CoverageSuite[0]; }
  public <R> R getPresentableName() { return null; }
}
