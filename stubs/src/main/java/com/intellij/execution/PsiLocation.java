package com.intellij.execution;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.execution.PsiLocation: only what this project calls, see stubs/README.md. */
public class PsiLocation extends Location {
  private final Project myProject;
  private final PsiElement myElement;

  public PsiLocation() { this(null, null); }
  public PsiLocation(Project project, PsiElement element) { myProject = project; myElement = element; }

  public static PsiLocation fromPsiElement(Project project, PsiElement element) {
    return element == null ? null : new PsiLocation(project, element);
  }

  @Override public PsiElement getPsiElement() { return myElement; }
  @Override public Project getProject() { return myProject; }
  @Override public VirtualFile getVirtualFile() {
    final PsiFile file = myElement == null ? null : myElement.getContainingFile();
    return file == null ? null : file.getVirtualFile();
  }
}
