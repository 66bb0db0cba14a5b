// Stand-in for the host's com.intellij.coverage.CoverageRunner.
package com.intellij.coverage;

import com.intellij.rt.coverage.data.ProjectData;
import java.io.File;

/** Stand-in for com.intellij.coverage.CoverageRunner: only what this project calls, see stubs/README.md. */
public class CoverageRunner {
  /**
   * Null here; abstract in the platform, where the runner reads the data file.
   */
  public ProjectData loadCoverageData(File p0, CoverageSuite p1) { return null; }
  public String getPresentableName() { return null; }
  public String getId() { return null; }
  public String getDataFileExtension() { return null; }
  public boolean acceptsCoverageEngine(CoverageEngine p0) { return false; }
  /** The registered coverage runner of the class (descriptor entry coverageRunner). */
  public static CoverageRunner getInstance(Class p0) {
    for (com.intellij.openapi.extensions.Extensions.Entry entry : com.intellij.openapi.extensions.Extensions.getEntries("com.intellij.coverageRunner")) {
      if (entry.instance.getClass() == p0) return (CoverageRunner)entry.instance;
    }
    return null;
  }
}
