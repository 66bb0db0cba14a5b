// Stand-in for the host's com.intellij.ide.diff.DirDiffModelHolder: an extra action of a directory diff, told its model.
package com.intellij.ide.diff;

public interface DirDiffModelHolder {
  void setModel(DirDiffModel model);
}
