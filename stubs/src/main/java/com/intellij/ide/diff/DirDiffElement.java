// Stand-in for the host's com.intellij.ide.diff.DirDiffElement: one row of a directory diff, a source and a target entry.
package com.intellij.ide.diff;

public interface DirDiffElement {
  DiffType getType();
  DiffElement getSource();
  DiffElement getTarget();
  DirDiffOperation getOperation();
  String getName();
}
