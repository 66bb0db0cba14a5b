// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.rt.coverage.data;

/** Stand-in for com.intellij.rt.coverage.data.ClassData: only what this project calls, see stubs/README.md. */
public class ClassData {
  public void setLines(LineData[] p0) { }
}
