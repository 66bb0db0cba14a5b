// Stand-in for the host's com.intellij.ide.diff.DirDiffModel: the compared pair of directories and the rows of their diff.
package com.intellij.ide.diff;

import java.util.List;

public interface DirDiffModel {
  DiffElement getSourceDir();
  DiffElement getTargetDir();
  List<? extends DirDiffElement> getElements();
  DirDiffSettings getSettings();
  void applySettings();
  void reloadModel(boolean userForcedRefresh);
}
