// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.coverage;

/** Stand-in for com.intellij.coverage.CoverageSuitesBundle: only what this project calls, see stubs/README.md. */
public class CoverageSuitesBundle {
  public <R> R getSuites() { return null; }
  public <R> R getPresentableName() { return null; }
}
