package com.intellij.psi.impl;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.psi.impl.PsiManagerImpl: the PSI manager the host makes for each project. */
public class PsiManagerImpl extends PsiManagerEx {
  public PsiManagerImpl(Project project) {
    super(project);
  }
}
