// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.rt.coverage.data;

/** Stand-in for com.intellij.rt.coverage.data.LineData: only what this project calls, see stubs/README.md. */
public class LineData {
  public LineData() {}
  public LineData(int p0, String p1) {}
  public void setStatus(byte p0) { }
  public void setHits(int p0) { }
}
