// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.rt.coverage.data;

/** Stand-in for com.intellij.rt.coverage.data.ProjectData: only what this project calls, see stubs/README.md. */
public class ProjectData {
  public <R> R getOrCreateClassData(String p0) { return null; }
}
