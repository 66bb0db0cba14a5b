// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.diff.impl.dir;

/** Stand-in for com.intellij.openapi.diff.impl.dir.DirDiffTableModel: only what this project calls, see stubs/README.md. */
public class DirDiffTableModel {
  /**
   * Null here; the platform returns a list.
   */
  public <R> R getSelectedElements() { return null; }
}
