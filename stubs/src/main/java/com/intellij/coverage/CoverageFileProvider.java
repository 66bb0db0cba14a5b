package com.intellij.coverage;

/** Stand-in for com.intellij.coverage.CoverageFileProvider: only what this project calls, see stubs/README.md. */
public class CoverageFileProvider {
  private final String myPath;
  public CoverageFileProvider() { this(null); }
  /** The provider of the coverage data file at the path. */
  public CoverageFileProvider(String path) { myPath = path; }
  public String getCoverageDataFilePath() { return myPath; }
}
