package com.intellij.codeInsight.daemon;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.codeInsight.daemon.DaemonCodeAnalyzer: only what this project calls, see stubs/README.md. */
public class DaemonCodeAnalyzer {
  private static final DaemonCodeAnalyzer ourInstance = new DaemonCodeAnalyzer();
  /**
   * The project is ignored; IntelliJ keeps one per project.
   */
  public static DaemonCodeAnalyzer getInstance(Project p0) { return ourInstance; }
  /** Asks for the open files to be analyzed again; the host analyzes each file once per job, so there is nothing to redo. */
  public void restart() { }
}
