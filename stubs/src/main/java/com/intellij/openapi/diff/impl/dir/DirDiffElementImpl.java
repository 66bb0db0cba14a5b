// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.diff.impl.dir;

import com.intellij.ide.diff.DirDiffOperation;

/** Stand-in for com.intellij.openapi.diff.impl.dir.DirDiffElementImpl: only what this project calls, see stubs/README.md. */
public class DirDiffElementImpl {
  /**
   * Ignored here; the platform stores the element's operation.
   */
  public void setOperation(DirDiffOperation p0) { }
  public boolean isSource() { return false; }
  public boolean isTarget() { return false; }
}
