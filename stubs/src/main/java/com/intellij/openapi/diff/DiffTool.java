package com.intellij.openapi.diff;

/** Stand-in for com.intellij.openapi.diff.DiffTool: shows a diff; the stand-in host draws none. */
public class DiffTool {
  public void show(DiffRequest request) { }
  public boolean canShow(DiffRequest request) { return false; }
}
