package com.intellij.execution;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.execution.Location: only what this project calls, see stubs/README.md. */
public class Location {
  public PsiElement getPsiElement() { return null; }
  public VirtualFile getVirtualFile() { return null; }
  public Project getProject() { return null; }
  /** The module of the location's element. */
  public com.intellij.openapi.module.Module getModule() {
    PsiElement element = getPsiElement();
    return element == null ? null : com.intellij.openapi.module.ModuleUtilCore.findModuleForPsiElement(element);
  }
}
