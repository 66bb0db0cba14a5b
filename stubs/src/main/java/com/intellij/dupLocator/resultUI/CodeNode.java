package com.intellij.dupLocator.resultUI;

import com.intellij.dupLocator.util.PsiFragment;
import com.intellij.openapi.diff.DiffContent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.usages.TextChunk;

/** Stand-in for com.intellij.dupLocator.resultUI.CodeNode: one occurrence of a duplicate in the results view. */
public class CodeNode {
  private final Project myProject;
  private final PsiFragment myFragment;

  public CodeNode(Project project, PsiFragment fragment) {
    myProject = project;
    myFragment = fragment;
  }

  public Project getProject() { return myProject; }
  public PsiFragment getFragment() { return myFragment; }

  public VirtualFile getVirtualFile() throws InvalidatedException {
    if (myFragment.getElements().length == 0 || !myFragment.getElements()[0].isValid()) throw new InvalidatedException();
    return myFragment.getElements()[0].getContainingFile().getVirtualFile();
  }

  /**
   * Null here; the platform builds the fragment's diff content.
   */
  public DiffContent getDiffContentIfValid() { return null; }

  public TextChunk getTitle(boolean full) {
    return new TextChunk(null, String.valueOf(myFragment.getElements().length > 0 ? myFragment.getElements()[0].getContainingFile().getName() : ""));
  }
}
