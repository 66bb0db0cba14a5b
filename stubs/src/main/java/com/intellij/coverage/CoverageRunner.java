// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.coverage;

import com.intellij.rt.coverage.data.ProjectData;
import java.io.File;

/** Stand-in for com.intellij.coverage.CoverageRunner: only what this project calls, see stubs/README.md. */
public class CoverageRunner {
  public ProjectData loadCoverageData(File p0, CoverageSuite p1) { return null; }
  public String getPresentableName() { return null; }
  public String getId() { return null; }
  public String getDataFileExtension() { return null; }
  public boolean acceptsCoverageEngine(CoverageEngine p0) { return false; }
  public static CoverageRunner getInstance(Class p0) { return null; }
}
