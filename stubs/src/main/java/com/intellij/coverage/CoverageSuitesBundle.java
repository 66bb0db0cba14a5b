package com.intellij.coverage;

/** Stand-in for com.intellij.coverage.CoverageSuitesBundle: only what this project calls, see stubs/README.md. */
public class CoverageSuitesBundle {
  private final CoverageSuite[] mySuites;
  private final com.intellij.rt.coverage.data.ProjectData myData;
  public CoverageSuitesBundle() { this(null, null); }
  public CoverageSuitesBundle(CoverageSuite suite, com.intellij.rt.coverage.data.ProjectData data) {
    mySuites = suite == null ? new CoverageSuite[0] : new CoverageSuite[]{suite};
    myData = data;
  }
  public CoverageSuite[] getSuites() { return mySuites; }
  /** The coverage its suites' runners loaded. */
  public com.intellij.rt.coverage.data.ProjectData getCoverageData() { return myData; }
  /**
   * Always null here, unlike the platform's name built from its suites.
   */
  public <R> R getPresentableName() { return null; }
}
