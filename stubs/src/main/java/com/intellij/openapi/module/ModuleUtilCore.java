package com.intellij.openapi.module;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.project.Project;

import com.intellij.openapi.util.Key;

/** Stand-in for com.intellij.openapi.module.ModuleUtilCore: only what this project calls, see stubs/README.md. */
public class ModuleUtilCore {
  /** The module holding the file; the stand-in has no module structure, so there is none. */
  public static Module findModuleForFile(VirtualFile file, Project project) { return null; }
  public static final Key KEY_MODULE = null;
  public static <R> R findModuleForPsiElement(Object p0) { return null; }
}
