// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.openapi.module.ModuleUtil: only what this project calls, see stubs/README.md. */
public class ModuleUtil {
  public static Module findModuleForFile(VirtualFile p0, Project p1) { return null; }
  public static <R> R findModuleForPsiElement(Object p0) { return null; }
}
