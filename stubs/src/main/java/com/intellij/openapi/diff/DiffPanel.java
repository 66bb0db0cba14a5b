// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.diff;

/** Stand-in for com.intellij.openapi.diff.DiffPanel: only what this project calls, see stubs/README.md. */
public class DiffPanel {
  public void setRequestFocus(boolean p0) { }
  public void setDiffRequest(DiffRequest p0) { }
  public void setTitle1(String p0) { }
  public void setTitle2(String p0) { }
  /**
   * Always null here; the platform returns the panel's Swing component.
   */
  public <R> R getComponent() { return null; }
}
