package com.intellij.coverage;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import org.jdom.Element;

/** Stand-in for com.intellij.coverage.BaseCoverageSuite: only what this project calls, see stubs/README.md. */
public class BaseCoverageSuite extends CoverageSuite {
  private CoverageFileProvider myCoverageDataFileProvider;
  public BaseCoverageSuite() {}
  /**
   * Keeps only the file provider; the platform also keeps the name, timestamp and runner.
   */
  public BaseCoverageSuite(String p0, CoverageFileProvider p1, long p2, boolean p3, boolean p4, boolean p5, CoverageRunner p6, Project p7) {
    myCoverageDataFileProvider = p1;
  }
  /** The path of the suite's coverage data file, from its provider. */
  @Override
  public String getCoverageDataFileName() { return myCoverageDataFileProvider == null ? null : myCoverageDataFileProvider.getCoverageDataFilePath(); }
  public CoverageEngine getCoverageEngine() { return null; }
  public void writeExternal(Element p0) throws WriteExternalException { }
  public void readExternal(Element p0) throws InvalidDataException { }
}
