package com.intellij.rt.coverage.data;

/** Stand-in for com.intellij.rt.coverage.data.LineData: one line's coverage status (LineCoverage) and hits. */
public class LineData {
  private int myLine;
  private byte myStatus;
  private int myHits;

  public LineData() {}
  /**
   * Drops methodSignature, which IntelliJ's LineData keeps.
   */
  public LineData(int line, String methodSignature) { myLine = line; }
  public int getLineNumber() { return myLine; }
  public void setStatus(byte status) { myStatus = status; }
  public int getStatus() { return myStatus; }
  public void setHits(int hits) { myHits = hits; }
  public int getHits() { return myHits; }
}
