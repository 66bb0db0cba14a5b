package com.intellij.coverage;

/** Stand-in for com.intellij.coverage.CoverageSuite: only what this project calls, see stubs/README.md. */
public class CoverageSuite {
  public String getCoverageDataFileName() { return null; }
  /** The engine whose suite this is. */
  public CoverageEngine getCoverageEngine() { return null; }
}
