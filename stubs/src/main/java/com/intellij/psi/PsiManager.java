// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.psi.PsiManager: only what this project calls, see stubs/README.md. */
public class PsiManager {
  public PsiFile findFile(VirtualFile p0) { return null; }
  public static PsiManager getInstance(Project p0) { return null; }
}
