// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.daemon;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.codeInsight.daemon.DaemonCodeAnalyzer: only what this project calls, see stubs/README.md. */
public class DaemonCodeAnalyzer {
  public static DaemonCodeAnalyzer getInstance(Project p0) { return null; }
}
