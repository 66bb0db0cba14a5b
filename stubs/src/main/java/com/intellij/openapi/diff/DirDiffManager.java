// Stand-in for the host's com.intellij.openapi.diff.DirDiffManager: shows directory diffs; the stand-in host shows none.
package com.intellij.openapi.diff;

import com.intellij.ide.diff.DiffElement;
import com.intellij.ide.diff.DirDiffModel;
import com.intellij.ide.diff.DirDiffSettings;
import com.intellij.openapi.project.Project;

public class DirDiffManager {
  private static final DirDiffManager ourInstance = new DirDiffManager();

  public static DirDiffManager getInstance(Project project) { return ourInstance; }

  public void showDiff(DiffElement dir1, DiffElement dir2, DirDiffSettings settings, Runnable onWindowClose) { }
  public boolean canShow(DiffElement dir1, DiffElement dir2) { return false; }
  /**
   * Null in this stub; the platform builds a model of the two directories' elements.
   */
  public DirDiffModel createDiffModel(DiffElement dir1, DiffElement dir2, DirDiffSettings settings) { return null; }
}
