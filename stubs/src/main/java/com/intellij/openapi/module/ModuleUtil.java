package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.module.ModuleUtil: only what this project calls, see stubs/README.md. */
public class ModuleUtil {
  public static Module findModuleForFile(VirtualFile file, Project project) { return ModuleUtilCore.findModuleForFile(file, project); }
  public static Module findModuleForPsiElement(com.intellij.psi.PsiElement element) { return ModuleUtilCore.findModuleForPsiElement(element); }
}
