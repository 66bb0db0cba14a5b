// Stand-in for the host's com.intellij.ide.diff.DirDiffOperation: what synchronizing does with one compared entry.
package com.intellij.ide.diff;

public enum DirDiffOperation {
  COPY_TO, COPY_FROM, MERGE, EQUAL, NONE, DELETE
}
