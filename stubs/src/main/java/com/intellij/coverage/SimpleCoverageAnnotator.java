// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.coverage;

import com.intellij.openapi.project.Project;
import java.io.File;

/** Stand-in for com.intellij.coverage.SimpleCoverageAnnotator: only what this project calls, see stubs/README.md. */
public class SimpleCoverageAnnotator extends CoverageAnnotator {
  public SimpleCoverageAnnotator() {}
  public SimpleCoverageAnnotator(Project p0) {}
  protected SimpleCoverageAnnotator.FileCoverageInfo fillInfoForUncoveredFile(File p0) { return null; }
  public static class FileCoverageInfo {
    /**
     * An int in the platform; Object here.
     */
    public Object totalLineCount;
  }
}
