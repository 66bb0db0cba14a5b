// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.coverage;

/** Stand-in for com.intellij.coverage.CoverageSuite: only what this project calls, see stubs/README.md. */
public class CoverageSuite {
  public String getCoverageDataFileName() { return null; }
}
