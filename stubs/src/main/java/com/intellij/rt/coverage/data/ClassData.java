package com.intellij.rt.coverage.data;

/** Stand-in for com.intellij.rt.coverage.data.ClassData: the lines of one class (for Ruby: one file), by line number. */
public class ClassData {
  private final String myName;
  private LineData[] myLines = new LineData[0];

  public ClassData(String name) { myName = name; }
  public String getName() { return myName; }
  /** Indexed by line number; null where a line has no data. */
  public void setLines(LineData[] lines) { myLines = lines; }
  public LineData[] getLines() { return myLines; }
}
